package com.syvazo.dinnet;

/**
 * Needs no members. Only its presence in this module matters.
 */
public class DataBindingTriggerClass {
    // This class is used to trigger the DataBindingUtil to produce a DataBinderMapperImpl class
    // so it can be used by the DataBindingUtil util class from the application module.
}
