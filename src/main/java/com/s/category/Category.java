package com.s.category;

/** Names a kind of message or session; compared by identity. */
public final class Category {
}
