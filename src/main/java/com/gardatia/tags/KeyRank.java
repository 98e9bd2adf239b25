package com.gardatia.tags;

/**
 * Rank of a kernel key: the key a terminal, a machine state or an outcome is filed under.
 */
public final class KeyRank {
    public final int rank;

    public KeyRank(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyRank && ((KeyRank) other).rank == rank;
    }

    @Override
    public int hashCode() {
        return rank;
    }
}
