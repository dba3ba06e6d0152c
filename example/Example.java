import java.util.List;

import org.midario.osuApiModel.OsuApiScore;
import org.midario.osuApiModel.v2.OsuApiScoreV2;
import org.midario.osuApiModel.v2.V2Mapper;

/**
 * Maps one v2 user score, built by hand, onto a new v1 score and prints it.
 */
public class Example {
	public static void main(String[] args) {
		OsuApiScoreV2 scoreV2 = new OsuApiScoreV2(new OsuApiScoreV2.Beatmap(129891),
				new OsuApiScoreV2.ScoreStatistics(1200, 30, 2, 1, 0, 0), List.of("HD", "DT"), "2024-03-01T10:20:30Z",
				7894561L, 1650, 124493, "S", 512.5, false);
		OsuApiScore score = new OsuApiScore();
		V2Mapper.INSTANCE.mapScoreToV1(scoreV2, score);
		System.out.println(score);
	}
}
