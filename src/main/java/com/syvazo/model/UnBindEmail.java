/*
 * Declares a type with no fields or methods; its instances carry nothing beyond their class.
 */
package com.syvazo.model;

public class UnBindEmail {
}
