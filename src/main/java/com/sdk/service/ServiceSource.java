package com.sdk.service;

public interface ServiceSource {
}
