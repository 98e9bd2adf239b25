package com.s.process;

/** Makes the GET PROCESSING OPTIONS exchange of a kernel. */
public interface GpoFactory extends com.s.factory.Factory {
}
