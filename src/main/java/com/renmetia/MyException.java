/*
 * Mutable holder for an exception message string, with no other behaviour.
 */
package com.renmetia;

class MyException {
    public String exception;

    MyException() {

    }
}
