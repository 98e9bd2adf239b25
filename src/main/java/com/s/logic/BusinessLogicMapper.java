package com.s.logic;

import com.s.category.Category;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The logic registered for each message category. */
public final class BusinessLogicMapper {
    public static final Map<Category, Object> entries = new ConcurrentHashMap<>();

    private BusinessLogicMapper() {
    }
}
