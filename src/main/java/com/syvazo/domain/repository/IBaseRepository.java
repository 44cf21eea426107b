/*
 * Declares the Action and Cancel entry points a repository exposes.
 */
package com.syvazo.domain.repository;

public interface IBaseRepository {

    void Action();

    void Cancel();
}
