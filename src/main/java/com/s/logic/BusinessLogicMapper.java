package com.s.logic;

import com.s.category.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * The business logic registered for each category.
 */
public final class BusinessLogicMapper {
    public static final Map<Category, Object> entries = new HashMap<>();

    private BusinessLogicMapper() {
    }
}
