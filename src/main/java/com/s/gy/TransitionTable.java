/*
 * Stores allowed moves as a map from each source identifier to the list of targets it may reach;
 * StateMachine adds pairs and asks isAllowed before each move.
 */
package com.s.gy;

import com.s.identity.Identifier;
import com.s.log.AppLogger;
import com.s.logfactory.AppLoggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class TransitionTable {
	private Map<Identifier, List<Identifier>> transitions;
	private AppLogger logger = AppLoggers.create(this);

	public TransitionTable() {
		this.transitions = new HashMap<>();
	}

	public final void add(Identifier source, Identifier target) {
		String sourceName = source.name;
		String targetName = target.name;
		// Duplicates are kept, so the list grows but isAllowed gives the same answer.
		if (this.transitions.containsKey(source)) {
			this.transitions.get(source).add(target);
		} else {
			List<Identifier> targetList = new ArrayList<>();
			targetList.add(target);
			this.transitions.put(source, targetList);
		}
	}

	public final boolean isAllowed(Identifier source, Identifier target) {
		// A source that was never added has no allowed moves.
		if (!this.transitions.containsKey(source)) {
			String sourceName = source.name;
			return false;
		}

		return this.transitions.get(source).contains(target);
	}
}
