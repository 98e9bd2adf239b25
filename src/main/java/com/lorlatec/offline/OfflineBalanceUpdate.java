package com.lorlatec.offline;

import com.s.transaction.Step;

/** The offline balance update step of the post-GPO checks; nothing describes its work. */
public final class OfflineBalanceUpdate implements Step {
}
