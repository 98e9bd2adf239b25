/*
 * Exposes the header, sub-header and trailer byte blocks of a device response.
 */
package com.s.deviceinfo;

public interface DeviceInfo {

    byte[] getHeader();

    byte[] getTrailer();

    byte[] getSubHeader();
}
