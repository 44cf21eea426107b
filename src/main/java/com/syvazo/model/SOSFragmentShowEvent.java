/*
 * An empty class with no fields or methods; an instance carries only its type.
 */
package com.syvazo.model;

public class SOSFragmentShowEvent {
}
