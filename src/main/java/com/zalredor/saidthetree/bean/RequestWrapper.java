/*
 * Stores whatever payload it is given, null included, in the one field that subclasses read; the
 * constructor does no checking.
 */
package com.zalredor.saidthetree.bean;

/**
 * Request envelope. Gson writes it as {"data": ...} plus whatever fields a subclass adds (most add
 * pfkey). data may be null, which Gson leaves out of the JSON.
 */
public class RequestWrapper<T> {

    /**
     * Read directly by subclasses (their toString), so not private.
     */
    protected T data;

    public RequestWrapper(T data) {
        this.data = data;
    }
}
