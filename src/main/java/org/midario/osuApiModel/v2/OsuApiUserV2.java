package org.midario.osuApiModel.v2;

/**
 * A user as the v2 API gives it, with the statistics of one game mode.
 */
public record OsuApiUserV2(int id, String username, Country country, Statistics statistics) {

	/**
	 * The user's country.
	 */
	public record Country(String code) {
	}

	/**
	 * The user's statistics in one game mode.
	 */
	public record Statistics(int count_300, int count_100, int count_50, int play_count, long ranked_score,
			long total_score, int global_rank, Level level, double pp, double hit_accuracy, GradeCounts grade_counts) {

		/**
		 * The user's level.
		 */
		public record Level(int current) {
		}

		/**
		 * How many SS, S and A ranks the user holds.
		 */
		public record GradeCounts(int ss, int s, int a) {
		}
	}
}
