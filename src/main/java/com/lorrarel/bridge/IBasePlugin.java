/*
 * Declares no members, so any class may implement it.
 */
package com.lorrarel.bridge;

public interface IBasePlugin {
}
