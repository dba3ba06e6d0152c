/*
 * Converts osu! API v2 score, beatmap and user records into the v1 model objects by writing each
 * v2 value into a setter on a caller-supplied target. Each public method returns at once on a null
 * source and otherwise copies fields one by one. Values inside nested v2 objects are read through
 * small private helpers. When a nested object is missing, a helper returns 0 for numbers and null
 * for strings, so the setter still runs with a default. Mods, dates and beatmap status go through
 * static helpers on the V2Mapper interface.
 */
package org.midario.osuApiModel.v2;

import org.midario.osuApiModel.OsuApiBeatmap;
import org.midario.osuApiModel.OsuApiScore;
import org.midario.osuApiModel.OsuApiUser;

/**
 * Package-private, so code outside this package reaches it only through the V2Mapper type. It has
 * no fields, so one instance can be reused for any number of conversions.
 */
class V2MapperImpl implements V2Mapper {

	/**
	 * Fills an existing OsuApiScore in place instead of returning a new one. The target must be
	 * non-null whenever scoreV2 is non-null, because the first setter call would otherwise throw a
	 * NullPointerException.
	 */
	@Override
	public void mapScoreToV1(OsuApiScoreV2 scoreV2, OsuApiScore target) {
		// A null source leaves every field of target exactly as it was, so callers cannot tell
		// this case apart from a score whose values equal the old ones.
		if(scoreV2 == null) {
			return;
		}
		// The beatmap id comes from the nested beatmap object here. If that object is absent the
		// id becomes 0, which a caller cannot tell apart from a real id of 0.
		target.setBeatmapId(scoreV2BeatmapId(scoreV2));
		// Judgement counts map by position: great to count300, ok to count100, meh to count50,
		// miss to countMiss, small_bonus to countKatu and large_bonus to countGeki. A missing
		// statistics object sets all six to 0.
		target.setCount300(scoreV2StatisticsGreat(scoreV2));
		target.setCount100(scoreV2StatisticsOk(scoreV2));
		target.setCount50(scoreV2StatisticsMeh(scoreV2));
		target.setCountMiss(scoreV2StatisticsMiss(scoreV2));
		target.setCountKatu(scoreV2StatisticsSmall_bonus(scoreV2));
		target.setCountGeki(scoreV2StatisticsLarge_bonus(scoreV2));
		// Mods and the ISO date text are converted by static helpers on V2Mapper rather than
		// copied as they are.
		target.setMods(V2Mapper.modsToBitwise(scoreV2.mods()));
		target.setDate(V2Mapper.isoToEpoch(scoreV2.date()));
		target.setScore(scoreV2.score());
		target.setMaxCombo(scoreV2.maxCombo());
		target.setUserId(scoreV2.userId());
		target.setRank(scoreV2.rank());
		target.setPp(scoreV2.pp());
		// The v1 model holds perfect as an int, so true becomes 1 and false becomes 0.
		target.setPerfect(scoreV2.perfect() ? 1 : 0);
	}

	/**
	 * Same mapping as mapScoreToV1, except this record carries beatmapId directly, so no nested
	 * beatmap lookup or default of 0 is involved. It shares the ScoreStatistics type with
	 * OsuApiScoreV2, which lets its helpers read the same six counters.
	 */
	@Override
	public void mapBeatmapScoreToV1(OsuApiScoreBeatmapV2 scoreV2, OsuApiScore target) {
		if(scoreV2 == null) {
			return;
		}
		// The counter mapping matches the one above, great to count300 through large_bonus to
		// countGeki, with 0 for each when statistics is null.
		target.setCount300(scoreBeatmapV2StatisticsGreat(scoreV2));
		target.setCount100(scoreBeatmapV2StatisticsOk(scoreV2));
		target.setCount50(scoreBeatmapV2StatisticsMeh(scoreV2));
		target.setCountMiss(scoreBeatmapV2StatisticsMiss(scoreV2));
		target.setCountKatu(scoreBeatmapV2StatisticsSmall_bonus(scoreV2));
		target.setCountGeki(scoreBeatmapV2StatisticsLarge_bonus(scoreV2));
		target.setMods(V2Mapper.modsToBitwise(scoreV2.mods()));
		target.setDate(V2Mapper.isoToEpoch(scoreV2.date()));
		target.setBeatmapId(scoreV2.beatmapId());
		target.setScore(scoreV2.score());
		target.setMaxCombo(scoreV2.maxCombo());
		target.setUserId(scoreV2.userId());
		target.setRank(scoreV2.rank());
		target.setPp(scoreV2.pp());
		target.setPerfect(scoreV2.perfect() ? 1 : 0);
	}

	/**
	 * Copies top-level beatmap fields directly and reads set-level fields (title, artist, source,
	 * creator, tags, genre, language, ranked date, favourite count) through the nested beatmapset.
	 * If beatmapset is null, the string fields become null and the numeric ones become 0.
	 */
	@Override
	public void mapBeatmapToV1(OsuApiBeatmapV2 beatmapV2, OsuApiBeatmap target) {
		if(beatmapV2 == null) {
			return;
		}
		target.setBeatmapId(beatmapV2.id());
		// Both the set id and the creator id are read from the beatmap itself, so they survive
		// even when the nested beatmapset is absent.
		target.setSetId(beatmapV2.beatmapset_id());
		target.setTitle(beatmapV2BeatmapsetTitle(beatmapV2));
		target.setArtist(beatmapV2BeatmapsetArtist(beatmapV2));
		target.setSource(beatmapV2BeatmapsetSource(beatmapV2));
		target.setCreator(beatmapV2BeatmapsetCreator(beatmapV2));
		target.setTags(beatmapV2BeatmapsetTags(beatmapV2));
		target.setCreatorId(beatmapV2.user_id());
		target.setGenreId(beatmapV2BeatmapsetGenre_id(beatmapV2));
		target.setLanguageId(beatmapV2BeatmapsetLanguage_id(beatmapV2));
		// The v2 status value is turned into the v1 approved value by V2Mapper, not copied.
		target.setApproved(V2Mapper.convertStatusToApproved(beatmapV2.status()));
		// The ranked date lives on the beatmapset. When the beatmapset is missing, parseDate
		// receives null, so how that case is handled depends on parseDate.
		target.setApprovedDate(V2Mapper.parseDate(beatmapV2BeatmapsetRanked_date(beatmapV2)));
		target.setLastUpdate(V2Mapper.parseDate(beatmapV2.last_updated()));
		target.setStarDifficulty(beatmapV2.difficulty_rating());
		// Aim and speed difficulty come from the optional attributes object and fall back to 0.0
		// when it is null.
		target.setAimDifficulty(beatmapV2AttributesAim_difficulty(beatmapV2));
		target.setSpeedDifficulty(beatmapV2AttributesSpeed_difficulty(beatmapV2));
		// The v2 names differ from the v1 setters here: accuracy feeds overall difficulty and
		// drain feeds health drain.
		target.setOverallDifficulty(beatmapV2.accuracy());
		target.setCircleSize(beatmapV2.cs());
		target.setApproachRate(beatmapV2.ar());
		target.setHealthDrain(beatmapV2.drain());
		target.setHitLength(beatmapV2.hit_length());
		target.setTotalLength(beatmapV2.total_length());
		target.setMode(beatmapV2.mode_int());
		target.setFileMd5(beatmapV2.checksum());
		target.setFavouriteCount(beatmapV2BeatmapsetFavourite_count(beatmapV2));
		target.setPlayCount(beatmapV2.playcount());
		target.setPassCount(beatmapV2.passcount());
		target.setMaxCombo(beatmapV2.max_combo());
		target.setVersion(beatmapV2.version());
		target.setBpm(beatmapV2.bpm());
	}

	/**
	 * Copies the user id and username directly. Country code comes from the nested country object,
	 * and every numeric statistic comes from the nested statistics object, which defaults to 0 or
	 * null when absent.
	 */
	@Override
	public void mapUserToV1(OsuApiUserV2 v2, OsuApiUser target) {
		if(v2 == null) {
			return;
		}
		target.setUserId(v2.id());
		target.setCountry(v2CountryCode(v2));
		target.setCount300(v2StatisticsCount_300(v2));
		target.setCount100(v2StatisticsCount_100(v2));
		target.setCount50(v2StatisticsCount_50(v2));
		target.setPlayCount(v2StatisticsPlay_count(v2));
		target.setRankedScore(v2StatisticsRanked_score(v2));
		target.setTotalScore(v2StatisticsTotal_score(v2));
		// The global rank lands in the v1 rank field, and a missing statistics object makes it 0.
		target.setRank(v2StatisticsGlobal_rank(v2));
		// Level and grade counts sit two levels deep, so their helpers check statistics and then
		// the inner object before reading.
		target.setLevel(v2StatisticsLevelCurrent(v2));
		target.setPp(v2StatisticsPp(v2));
		target.setAccuracy(v2StatisticsHit_accuracy(v2));
		target.setCountSS(v2StatisticsGrade_countsSs(v2));
		target.setCountS(v2StatisticsGrade_countsS(v2));
		target.setCountA(v2StatisticsGrade_countsA(v2));
		target.setUserName(v2.username());
	}

	/**
	 * Helpers from here on share one pattern: fetch the nested object once, return a default if it
	 * is null, and otherwise return its accessor value.
	 */
	private int scoreV2BeatmapId(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.Beatmap beatmap = osuApiScoreV2.beatmap();
		if (beatmap == null) {
			return 0;
		}
		return beatmap.id();
	}

	/**
	 * Helpers from this one through the large_bonus helper read OsuApiScoreV2.statistics(). The
	 * ones after them repeat the same reads for OsuApiScoreBeatmapV2.
	 */
	private int scoreV2StatisticsGreat(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.great();
	}

	private int scoreV2StatisticsOk(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.ok();
	}

	private int scoreV2StatisticsMeh(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.meh();
	}

	private int scoreV2StatisticsMiss(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.miss();
	}

	private int scoreV2StatisticsSmall_bonus(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.small_bonus();
	}

	private int scoreV2StatisticsLarge_bonus(OsuApiScoreV2 osuApiScoreV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.large_bonus();
	}

	/**
	 * Same null rule as the OsuApiScoreV2 variants, but the statistics object is taken from the
	 * beatmap-score record.
	 */
	private int scoreBeatmapV2StatisticsGreat(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.great();
	}

	private int scoreBeatmapV2StatisticsOk(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.ok();
	}

	private int scoreBeatmapV2StatisticsMeh(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.meh();
	}

	private int scoreBeatmapV2StatisticsMiss(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.miss();
	}

	private int scoreBeatmapV2StatisticsSmall_bonus(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.small_bonus();
	}

	private int scoreBeatmapV2StatisticsLarge_bonus(OsuApiScoreBeatmapV2 osuApiScoreBeatmapV2) {
		OsuApiScoreV2.ScoreStatistics statistics = osuApiScoreBeatmapV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.large_bonus();
	}

	/**
	 * String helpers return null rather than an empty string, so the v1 field ends up null when
	 * the beatmapset is missing.
	 */
	private String beatmapV2BeatmapsetTitle(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.title();
	}

	private String beatmapV2BeatmapsetArtist(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.artist();
	}

	private String beatmapV2BeatmapsetSource(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.source();
	}

	private String beatmapV2BeatmapsetCreator(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.creator();
	}

	private String beatmapV2BeatmapsetTags(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.tags();
	}

	/**
	 * Genre and language ids default to 0 when the beatmapset is absent.
	 */
	private int beatmapV2BeatmapsetGenre_id(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return 0;
		}
		return beatmapset.genre_id();
	}

	private int beatmapV2BeatmapsetLanguage_id(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return 0;
		}
		return beatmapset.language_id();
	}

	private String beatmapV2BeatmapsetRanked_date(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return null;
		}
		return beatmapset.ranked_date();
	}

	/**
	 * The int literal 0 is widened to 0.0 by the double return type.
	 */
	private double beatmapV2AttributesAim_difficulty(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Attributes attributes = osuApiBeatmapV2.attributes();
		if (attributes == null) {
			return 0;
		}
		return attributes.aim_difficulty();
	}

	private double beatmapV2AttributesSpeed_difficulty(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Attributes attributes = osuApiBeatmapV2.attributes();
		if (attributes == null) {
			return 0;
		}
		return attributes.speed_difficulty();
	}

	private int beatmapV2BeatmapsetFavourite_count(OsuApiBeatmapV2 osuApiBeatmapV2) {
		OsuApiBeatmapV2.Beatmapset beatmapset = osuApiBeatmapV2.beatmapset();
		if (beatmapset == null) {
			return 0;
		}
		return beatmapset.favourite_count();
	}

	/**
	 * A missing country object yields a null country code instead of throwing.
	 */
	private String v2CountryCode(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Country country = osuApiUserV2.country();
		if (country == null) {
			return null;
		}
		return country.code();
	}

	private int v2StatisticsCount_300(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.count_300();
	}

	private int v2StatisticsCount_100(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.count_100();
	}

	private int v2StatisticsCount_50(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.count_50();
	}

	private int v2StatisticsPlay_count(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.play_count();
	}

	/**
	 * Ranked and total score use long, so the literal 0 widens to 0L.
	 */
	private long v2StatisticsRanked_score(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.ranked_score();
	}

	private long v2StatisticsTotal_score(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.total_score();
	}

	private int v2StatisticsGlobal_rank(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.global_rank();
	}

	/**
	 * Returns 0.0 if either statistics or its level is null. Only the current level value is
	 * copied.
	 */
	private double v2StatisticsLevelCurrent(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		OsuApiUserV2.Statistics.Level level = statistics.level();
		if (level == null) {
			return 0;
		}
		return level.current();
	}

	private double v2StatisticsPp(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.pp();
	}

	private double v2StatisticsHit_accuracy(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		return statistics.hit_accuracy();
	}

	/**
	 * The SS, S and A helpers each repeat both null checks on their own, so each grade count falls
	 * back to 0 independently.
	 */
	private int v2StatisticsGrade_countsSs(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		OsuApiUserV2.Statistics.GradeCounts grade_counts = statistics.grade_counts();
		if (grade_counts == null) {
			return 0;
		}
		return grade_counts.ss();
	}

	private int v2StatisticsGrade_countsS(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		OsuApiUserV2.Statistics.GradeCounts grade_counts = statistics.grade_counts();
		if (grade_counts == null) {
			return 0;
		}
		return grade_counts.s();
	}

	private int v2StatisticsGrade_countsA(OsuApiUserV2 osuApiUserV2) {
		OsuApiUserV2.Statistics statistics = osuApiUserV2.statistics();
		if (statistics == null) {
			return 0;
		}
		OsuApiUserV2.Statistics.GradeCounts grade_counts = statistics.grade_counts();
		if (grade_counts == null) {
			return 0;
		}
		return grade_counts.a();
	}
}
