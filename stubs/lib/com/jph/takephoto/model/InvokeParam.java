// Replacement of TakePhoto 4.0.x for this project: only the members the app calls.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** One call made on the TakePhoto proxy, kept so it can be made again once permissions are granted. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
