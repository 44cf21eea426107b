package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (not the real one): the line chart stand-in draws none, so
 * only whether it is enabled is kept.
 */
public class Legend extends ComponentBase {
}
