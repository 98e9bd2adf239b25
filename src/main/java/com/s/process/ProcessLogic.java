package com.s.process;

import com.s.category.Category;
import com.s.session.Session;

/** Logic that starts a processing session for a category. */
public interface ProcessLogic {
    Session createProcessSession(Category category);
}
