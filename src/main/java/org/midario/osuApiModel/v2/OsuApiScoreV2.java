package org.midario.osuApiModel.v2;

import java.util.List;

/**
 * A user's score as the v2 API gives it. Mods are the API's acronyms and the date is an ISO-8601
 * string with its offset.
 */
public record OsuApiScoreV2(Beatmap beatmap, ScoreStatistics statistics, List<String> mods, String date, long score,
		int maxCombo, int userId, String rank, Double pp, boolean perfect) {

	/**
	 * The beatmap the score was set on.
	 */
	public record Beatmap(int id) {
	}

	/**
	 * The hit counts of a score; the beatmap-score record uses it too.
	 */
	public record ScoreStatistics(int great, int ok, int meh, int miss, int small_bonus, int large_bonus) {
	}
}
