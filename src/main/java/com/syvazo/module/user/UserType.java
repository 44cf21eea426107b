/*
 * Int codes for account kinds, kept in source only and usable on fields and parameters; sign-up
 * compares against EMAIL and PHONE.
 */
package com.syvazo.module.user;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface UserType {
    int EMAIL = 0;
    int PHONE = 1;
    int UID = 2;
}
