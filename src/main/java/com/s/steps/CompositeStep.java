package com.s.steps;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration steps run in list order.
 */
public final class CompositeStep implements ConfigStep {
    public final List<ConfigStep> steps = new ArrayList<>();
}
