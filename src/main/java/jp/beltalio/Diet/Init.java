/*
 * Fills the shared texture and sound arrays that Game declares and resets a few game flags.
 * Extending Game gives it the static arrays and index constants unqualified, and building it runs
 * Game's empty constructor only. Game.myResLoad calls the two loaders once a GL10 exists, while
 * Game.myInit calls varInit during construction. Each loader writes fixed slots, so mTex and mSe
 * positions must match the constants in Game.
 */
package jp.beltalio.Diet;

import android.content.Context;
import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

public class Init extends Game {

	/**
	 * Each slot receives the handle Draw.loadImg returns for one drawable; must be called with the
	 * current GL10. Slots not written here, such as 49 and 63 to 97, keep the int default 0.
	 */
	public void myLoadImg( GL10 gl, Context mContext ) {
        Resources r = mContext.getResources();
        // Slot 0 holds a blank image, so an index left at TEX_NULL still has a drawable texture.
        mTex[TEX_NULL]  = Draw.loadImg( gl , r, R.drawable.blank  );
		mTex[TEX_SCORE] = Draw.loadImg( gl,  r, R.drawable.n0     );
        // Digits follow n0 in order, so slot TEX_SCORE + d holds digit d, e.g. 3 lands in slot 4
        // from n3.
        mTex[2] = Draw.loadImg( gl, r, R.drawable.n1             );
        mTex[3] = Draw.loadImg( gl, r, R.drawable.n2             );
        mTex[4] = Draw.loadImg( gl, r, R.drawable.n3             );
        mTex[5] = Draw.loadImg( gl, r, R.drawable.n4             );
        mTex[6] = Draw.loadImg( gl, r, R.drawable.n5             );
        mTex[7] = Draw.loadImg( gl, r, R.drawable.n6             );
        mTex[8] = Draw.loadImg( gl, r, R.drawable.n7             );
        mTex[9] = Draw.loadImg( gl, r, R.drawable.n8             );
        mTex[10]= Draw.loadImg( gl, r, R.drawable.n9             );
		// STT_TITL (11) is used as a texture slot here, just after the last digit at 10.
		mTex[STT_TITL]  = Draw.loadImg( gl, r, R.drawable.title     );
		mTex[BTN_START] = Draw.loadImg( gl, r, R.drawable.btn_start );
		mTex[BTN_RANK]  = Draw.loadImg( gl, r, R.drawable.btn_rank  );
		mTex[BTN_MANU]  = Draw.loadImg( gl, r, R.drawable.btn_manu  );
		mTex[BTN_RCMD]  = Draw.loadImg( gl, r, R.drawable.btn_rcmd  );
		mTex[BTN_ERX]   = Draw.loadImg( gl, r, R.drawable.btn_erx   );
		mTex[TEX_EXER]  = Draw.loadImg( gl, r, R.drawable.str_exer  );
		mTex[TEX_CNT]   = Draw.loadImg( gl, r, R.drawable.str_cnt   );
		mTex[TEX_BEST]  = Draw.loadImg( gl, r, R.drawable.str_best  );
		mTex[TEX_WEIT]  = Draw.loadImg( gl, r, R.drawable.str_weight);
		mTex[TEX_SQU]   = Draw.loadImg( gl, r, R.drawable.str_squ   );
        mTex[TEX_PFORM] = Draw.loadImg( gl, r, R.drawable.str_pform );
		mTex[TEX_RPLY]  = Draw.loadImg( gl, r, R.drawable.str_start );
		mTex[TEX_TITL]  = Draw.loadImg( gl, r, R.drawable.str_titl  );
		mTex[TEX_RSLT]  = Draw.loadImg( gl, r, R.drawable.result    );
        mTex[TEX_MANU]  = Draw.loadImg( gl, r, R.drawable.manual);
		mTex[TEX_M1ST]  = Draw.loadImg( gl, r, R.drawable.str_msg1st);
		mTex[TEX_RCMD]  = Draw.loadImg( gl, r, R.drawable.str_rcmd);
		mTex[TEX_READY] = Draw.loadImg( gl, r, R.drawable.str_ready);
		mTex[TEX_GO]    = Draw.loadImg( gl, r, R.drawable.str_go   );
		mTex[TEX_KG]    = Draw.loadImg( gl, r, R.drawable.str_kg   );
		mTex[TEX_GVUP]  = Draw.loadImg( gl, r, R.drawable.give_up  );
		mTex[TEX_RNEW]  = Draw.loadImg( gl, r, R.drawable.icon_new );
		mTex[TEX_TORI]  = Draw.loadImg( gl, r, R.drawable.item_bird );
		mTex[TEX_PIYO]  = Draw.loadImg( gl, r, R.drawable.item_piyo );
		mTex[TEX_FUGU]  = Draw.loadImg( gl, r, R.drawable.item_fugu );
		mTex[TEX_STAR1] = Draw.loadImg( gl, r, R.drawable.hosi1      );
		mTex[TEX_STAR2] = Draw.loadImg( gl, r, R.drawable.hosi2      );
		mTex[TEX_STAR3] = Draw.loadImg( gl, r, R.drawable.hosi3      );
		mTex[TEX_KUMO1] = Draw.loadImg( gl, r, R.drawable.kumo1      );
		mTex[TEX_KUMO2] = Draw.loadImg( gl, r, R.drawable.kumo2      );
		mTex[TEX_KUMO3] = Draw.loadImg( gl, r, R.drawable.kumo3      );
		mTex[TEX_MOON1] = Draw.loadImg( gl, r, R.drawable.moon       );
		mTex[TEX_MOON2] = Draw.loadImg( gl, r, R.drawable.moon2      );
		mTex[TEX_MADO]  = Draw.loadImg( gl, r, R.drawable.room_mado  );
		mTex[TEX_YUKA]  = Draw.loadImg( gl, r, R.drawable.room_yuka  );
		mTex[TEX_WIND]  = Draw.loadImg( gl, r, R.drawable.window     );
		mTex[TEX_MANU2] = Draw.loadImg( gl, r, R.drawable.manual2    );
        // Offsets 2 to 12 are written as literals; the 13 images end at slot 62, matching the
        // highest value in MarDt's last column.
        mTex[TEX_PIER+KOSI] = Draw.loadImg( gl, r, R.drawable.pie_kosi  );
        mTex[TEX_PIER+BODY] = Draw.loadImg( gl, r, R.drawable.pie_body  );
        mTex[TEX_PIER+ 2] = Draw.loadImg( gl, r, R.drawable.pie_face    );
        mTex[TEX_PIER+ 3] = Draw.loadImg( gl, r, R.drawable.pie_arm     );
        mTex[TEX_PIER+ 4] = Draw.loadImg( gl, r, R.drawable.pie_hand    );
        mTex[TEX_PIER+ 5] = Draw.loadImg( gl, r, R.drawable.pie_hand2   );
        mTex[TEX_PIER+ 6] = Draw.loadImg( gl, r, R.drawable.pie_leg     );
        mTex[TEX_PIER+ 7] = Draw.loadImg( gl, r, R.drawable.pie_boots   );
        mTex[TEX_PIER+ 8] = Draw.loadImg( gl, r, R.drawable.pie_black );
        mTex[TEX_PIER+ 9] = Draw.loadImg( gl, r, R.drawable.pie_white );
        mTex[TEX_PIER+10] = Draw.loadImg( gl, r, R.drawable.pie_red   );
        mTex[TEX_PIER+11] = Draw.loadImg( gl, r, R.drawable.pie_face_m );
        mTex[TEX_PIER+12] = Draw.loadImg( gl, r, R.drawable.pie_body_m  );
        // The two highest slots of TEX_MAX = 100, set by literal index rather than by a constant.
        mTex[98] = Draw.loadImg( gl, r, R.drawable.smoke    );
        mTex[99] = Draw.loadImg( gl, r, R.drawable.stars     );
	}

    /**
     * One SndSe per SE_ constant, covering all ten slots below SE_MAX; no mBgm slot is filled
     * here, so Game's pause and resume skip them as null.
     */
    public void myLoadSnd( Context mContext ){
		mSe[SE_TOUCH]       = new SndSe( mContext, R.raw.button    );
		mSe[SE_WIN  ]       = new SndSe( mContext, R.raw.win       );
		mSe[SE_PI   ]       = new SndSe( mContext, R.raw.pi        );
        mSe[SE_PIKO ]       = new SndSe( mContext, R.raw.piko      );
        mSe[SE_WARAU]       = new SndSe( mContext, R.raw.warau     );
        mSe[SE_READY]       = new SndSe( mContext, R.raw.catvoice  );
        mSe[SE_GO   ]       = new SndSe( mContext, R.raw.go        );
        mSe[SE_SIREN]       = new SndSe( mContext, R.raw.siren     );
        mSe[SE_DMG  ]       = new SndSe( mContext, R.raw.damage2   );
        mSe[SE_LOSE ]       = new SndSe( mContext, R.raw.lose      );

	}

	/**
	 * Resets only these four flags; onPause, scores and scene fields keep their values.
	 */
	public void varInit(){
		gDis       = false;
        gEnd       = false;
        adOn       = false;
		rCmd       =    0;
	}

}
