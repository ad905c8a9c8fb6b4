/*
 * Converts a Chapter model into its network messages: a key carrying only the chapter resId, and a
 * full CmdChapter with finish state, live time, gift state and one box-state entry per box
 * configured for that chapter. Box entries come from the chapter resource manager's box list for
 * the chapter's resId, and each one is paired with the reward state the chapter stores under that
 * box's resId. No per-field cache entry is produced, so only the key and the full message describe
 * a chapter.
 */
package com.syralor.blcx.domain.model.game.chapter.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd.CmdCacheField;
import com.syralor.blcx.cmd.CmdChapterInfo.CmdChapter;
import com.syralor.blcx.cmd.CmdChapterInfo.CmdChapterBoxState;
import com.syralor.blcx.cmd.CmdChapterInfo.CmdChapter_Key;
import com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.service.system.CommonState;

import java.util.List;

public class CmdChapterBuild extends CmdCacheModelBuild<Chapter, CmdChapter, CmdChapter_Key> {

	public static final CmdChapterBuild instance = new CmdChapterBuild();

	@Override
	protected CmdChapter_Key getKey(Chapter m) {
		CmdChapter_Key.Builder builder = CmdChapter_Key.newBuilder();
		builder.setResId(m.getResId());
		return builder.build();
	}

	@Override
	protected CmdCacheField cmdCacheField(Chapter m, int msgHead) {
		// chapters are sent without per-field cache entries
		return null;
	}

	@Override
	public CmdChapter build(Chapter m) {
		CmdChapter.Builder builder = CmdChapter.newBuilder();
		builder.setResId(m.getResId());
		builder.setFinishState(m.getFinishState());
		builder.setLiveTime(m.getLiveTime());
		
		// The list is looked up by the chapter's resId; a chapter with no configured boxes gets
		// null here and is sent with no box-state entries.
		List<ChapterBoxRes> chapterBoxResList = ResManagerCollection.chapterResManager.getChapterBoxResListMap().get(m.getResId());

		if (chapterBoxResList != null) {
			for (ChapterBoxRes chapterBoxRes : chapterBoxResList) {
				CmdChapterBoxState.Builder chapterBoxBuild = CmdChapterBoxState.newBuilder();
				chapterBoxBuild.setBoxResId(chapterBoxRes.getResId());
				// The stored reward state map is looked up by box resId; a box with no stored state
				// counts as UNDONE, as getChapterReward assumes.
				chapterBoxBuild.setRewardState(CmdCommonState.valueOf(m.getRewardState().getOrDefault(chapterBoxRes.getResId(), CommonState.UNDONE.getState())));
				builder.addTlChapterBoxState(chapterBoxBuild.build());
			}
		}
		builder.setGiftState(m.getGiftState());
		
		return builder.build();
	}
}
