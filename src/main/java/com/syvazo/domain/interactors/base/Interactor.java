package com.syvazo.domain.interactors.base;

/**
 * This is an interface that all domain level interactors must implement.
 */
public interface Interactor {

    /**
     * This interface fixes neither the threading nor how results are reported.
     */
    void execute();

    void cancel();

}
