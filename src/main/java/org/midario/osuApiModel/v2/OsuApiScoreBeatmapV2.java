package org.midario.osuApiModel.v2;

import java.util.List;

/**
 * A score from a beatmap's score list as the v2 API gives it, carrying the beatmap id itself.
 */
public record OsuApiScoreBeatmapV2(OsuApiScoreV2.ScoreStatistics statistics, List<String> mods, String date,
		int beatmapId, long score, int maxCombo, int userId, String rank, Double pp, boolean perfect) {
}
