package com.zalratec.service;

public interface ServiceSource {
}
