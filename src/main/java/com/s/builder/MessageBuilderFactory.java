package com.s.builder;

import com.gardatia.tags.TlvSet;
import com.s.kernel.KernelFactory;
import com.s.message.Message;
import com.s.platform.PlatformId;

/** Builds the message of an outcome for the target platform. */
public interface MessageBuilderFactory extends KernelFactory {
    Message build(PlatformId target, TlvSet outcome, boolean last);
}
