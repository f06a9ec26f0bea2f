/*
 * Holds the game's shared state in static fields and numeric index tables, and drives each frame.
 * The Context constructor builds one of each scene and helper object, then myInit resets flags,
 * allocates star sprites and starts the title scene. myResLoad must run later, once a GL10 is
 * available, to fill the texture and sound arrays. Each myDraw call records the screen size,
 * advances scene logic and music only while not paused, then draws scene, particles and fade in
 * that order. Touch start is forwarded to the scene, while move and end only store coordinates in
 * tchX and tchY.
 */
package jp.beltalio.Diet;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class Game {
    public static final float ZP     = 0.5f;

	/**
	 * Size of mTex; Init writes slots up to 98 and 99, so any new texture index must stay below
	 * 100.
	 */
	public static final int TEX_MAX	 = 100;
	public static final int SPR_MAX  = 100;
	public static final int TEX_NULL = 0;
	/**
	 * Digit textures fill slots 1 through 10 (n0 to n9), so digit d sits at TEX_SCORE + d, e.g. 7
	 * gives slot 8, loaded from n7.
	 */
	public static final int TEX_SCORE= 1;

	public static final int TEX_WEIT = 20;
	public static final int TEX_SQU  = 21;
	public static final int TEX_PFORM= 22;
	public static final int TEX_RPLY = 23;
	public static final int TEX_TITL = 24;
	public static final int TEX_RSLT = 25;
	public static final int TEX_MANU = 26;
	public static final int TEX_M1ST = 27;
	public static final int TEX_RCMD = 28;
	public static final int TEX_READY= 29;
	public static final int TEX_GO   = 30;
	public static final int TEX_KG   = 31;
	public static final int TEX_GVUP = 32;
	public static final int TEX_RNEW = 33;
	public static final int TEX_TORI = 34;
	public static final int TEX_PIYO = 35;
	public static final int TEX_FUGU = 36;
	public static final int TEX_STAR1= 37;
	public static final int TEX_STAR2= 38;
	public static final int TEX_STAR3= 39;
	public static final int TEX_KUMO1= 40;
	public static final int TEX_KUMO2= 41;
	public static final int TEX_KUMO3= 42;
	public static final int TEX_MOON1= 43;
	public static final int TEX_MOON2= 44;
	public static final int TEX_MADO = 45;
	public static final int TEX_YUKA = 46;
	public static final int TEX_WIND = 47;
	public static final int TEX_MANU2= 48;
	/**
	 * Base of the 13 slots 50 to 62 that Init fills with body-part images; the last column of each
	 * MarDt row holds a float in this same range.
	 */
	public static final int TEX_PIER = 50;

	/**
	 * These share the mTex index space with the TEX_ constants, filling slots 12 to 19 between the
	 * title image and TEX_WEIT.
	 */
	public static final int BTN_START = 12;
	public static final int BTN_RANK  = 13;
	public static final int BTN_MANU  = 14;
	public static final int BTN_RCMD = 15;
	public static final int BTN_ERX  = 16;
	public static final int TEX_EXER = 17;
	public static final int TEX_CNT  = 18;
	public static final int TEX_BEST = 19;


	/**
	 * Slots in spr: FADE_SPR is the last of TSPR_MAX = 121; PAR_SPR + PAR_MAX = 109 = STA_SPR, and
	 * STA_SPR + STA_MAX = 119 stays below FADE_SPR.
	 */
	public static final int FADE_SPR = 120;
	public static final int STA_SPR  = 109;
    public static final int PAR_SPR  = 99;
	public static final int TSPR_MAX = 121;

	public static final int OFF      = 0;
	public static final int ON       = 1;

	public static final int BLACK_IN = 0;
	public static final int BLACK_OUT= 1;
	public static final int WHITE_IN = 2;
	public static final int WHITE_OUT= 3;

	public static final int BGM_GAME = 0;
	public static final int BGM_END  = 1;
	public static final int BGM_MAX	 = 2;

	public static final float BGM_VOL = 0.8f;

	public static final int SE_TOUCH = 0;
	public static final int SE_WIN   = 1;
	public static final int SE_PI    = 2;
	public static final int SE_PIKO  = 3;
	public static final int SE_WARAU = 4;
	public static final int SE_READY = 5;
	public static final int SE_GO    = 6;
	public static final int SE_SIREN = 7;
	public static final int SE_DMG   = 8;
	public static final int SE_LOSE  = 9;
	public static final int SE_MAX   = 10;

	public static final float SE_VOL = 1.0f;

	public static final int VOL_UP   = 1;
	public static final int VOL_DW   = 2;

	public static final int SCN_TITL = 0;
	public static final int SCN_MANU = 1;
	public static final int SCN_GAME = 2;
	public static final int SCN_END  = 3;

	/**
	 * Init uses this as the mTex slot for the title image, right after the ten digit slots.
	 */
	public static final int STT_TITL = 11;

	public static final int PSPR_MAX = 20;
	public static final int STAR_MAX = 10;
	public static final int MAR_MAX  = 1;
	public static final int PAR_MAX  = 10;
	public static final int STA_MAX  = 10;

	/**
	 * Row indexes into MarDt's 26-row tables, and PCNT equals that row count; the unnamed indexes
	 * in between are rows too, e.g. ARML = 6 is the last of rows 4 to 6.
	 */
	public static final int KOSI = 0;
	public static final int BODY = 1;
	public static final int HEAD = 2;
	public static final int ARML = 6;
	public static final int ARMR = 10;
	public static final int LEGL = 14;
	public static final int LEGR = 18;
	public static final int NECK = 20;
	public static final int MYUL = 21;
	public static final int MYUR = 22;
	public static final int NOSE = 23;
	public static final int MOUU = 24;
	public static final int MOUL = 25;
	public static final int PCNT = 26;

	public static final int HUM      = 50;

    public static final int SCO_RTRY = 5000;

	public static final int RCMD_ERX = 1;
	public static final int RCMD_FEAT= 2;
	public static final int RCMD_AMOAD=3;
	public static final int RCMD_APPC = 4;
	public static final int RCMD_SGET = 5;
	public static final int RCMD_SPUT = 6;
	public static final int RCMD_RANK = 7;
	public static final int RCMD_STKG = 8;
	public static final int RCMD_STKP = 9;

    /**
     * Created once by the Context constructor; myInit, myDraw and myTchStt dereference them, so
     * they are null until that constructor has run.
     */
    public static Func        func;
	public static ScnCtrl    scn;
    public static Mario       mar;
	public static Particle    par;
	public static Fade        fade;
	public static ScnTitle   titl;
	public static ScnManu    manu;
	public static ScnGame    game;
	public static ScnEnd      end;

	public static Init          ini;

    public static Context mContext;

	public static int blkTm;

	/**
	 * Set by myPause and cleared by myResume; while true, myDraw still draws but skips procScene
	 * and bgmCtrl, so the game stands still.
	 */
	public static boolean onPause;
	public static boolean gDis;
	public static boolean gEnd;
	public static boolean gLoc;
    public static boolean  adOn;

	public static int adsCmd;
	public static int trgCnt = 0;

	public static int mx, ix;

	public static float sunTm   =  0;
	public static int gScn, oScn, nScn;
	public static int endSts  = 0;
	public static int endTm   = 0;
	public static int stkCnt  =  0;

	public static boolean is1st = false;
	public static boolean comp = false;
	public static boolean iniGLFg = false;

	/**
	 * Overwritten from myDraw's arguments on every frame.
	 */
	public static int mScrW, mScrH, mSofX, mSofY;

	public static int[]     mTex = new int[TEX_MAX];

	public static Sprite[]  spr  = new Sprite[TSPR_MAX];

	public static SndBgm[]  mBgm = new SndBgm[BGM_MAX];
	public static SndSe[]   mSe  = new SndSe[SE_MAX];
	public static float[]   volLv= new float[BGM_MAX];
	public static int[]     volUd= new int[BGM_MAX];

	public static Sprite[] star = new Sprite[STAR_MAX];

	public static int manuPg;

	public static int sttSts;
	public static int sttTm;
	public static int squSts   = 0;
	public static int squCnt;
	public static long squTm    = 0;
	public static int newTm;
	public static int squStt  =  0;

	public static int bndSco;
	public static int incSco;
	public static int hiSco;
	public static int totSco;
	public static int totWei;

	public static Sprite food = new Sprite();

	/**
	 * Sized MAR_MAX = 1, so only index 0 exists.
	 */
	public static int[] actId = new int[MAR_MAX];
	public static int[] actKp = new int[MAR_MAX];
	public static int[] actTm = new int[MAR_MAX];
	public static int[] pose  = new int[MAR_MAX];

	public static float[] fatLv = new float[MAR_MAX];

	public static boolean night = false;

	public static float sScl, parS;
	public static float parX, parY, parZ;
	public static float graX, graY, graZ;

	public static int viewRot;

	public static int rCmd;

	public static float tchX, tchY, accX, accY, accZ;

	/**
	 * mContext is stored first because myResLoad reads it later; ini and scn must exist before
	 * myInit, which calls both.
	 */
	public Game(Context mContext){
		Game.mContext = mContext;
		ini = new Init();
        func   = new Func();
		scn	  = new ScnCtrl();
        mar   = new Mario();
        par   = new Particle();
        fade  = new Fade();
        titl  = new ScnTitle();
        manu  = new ScnManu();
        game  = new ScnGame();
        end   = new ScnEnd();
		myInit();
	}

	/**
	 * Run implicitly when subclasses such as Init are built; it does nothing, so new Init() inside
	 * the Context constructor doesn't re-enter that constructor and recurse.
	 */
	public Game() {}

    /**
     * Needs a live GL10 and the Context kept by the constructor, so it can only follow
     * construction.
     */
    public static void myResLoad(GL10 gl) {
        ini.myLoadImg(gl, mContext);
        ini.myLoadSnd(mContext);
    }

    /**
     * Stars are allocated before initScene; nScn and gScn both start at the title, so no scene
     * change is pending.
     */
    public static void myInit() {
		ini.varInit();
		for(int i = 0; i < STAR_MAX; i++) star[i] = new Sprite();
		nScn = gScn = SCN_TITL;
		scn.initScene();
	}

	public static void myDraw(GL10 gl, int w, int h, int sofX, int sofY) {
		mScrW = w;
		mScrH = h;
		mSofX = sofX;
		mSofY = sofY;
		if(!onPause) {
			scn.procScene();
			func.bgmCtrl();
		}
		// Runs even while paused; the fade is drawn last so it covers both scene and particles.
		scn.drawScene(gl);
		par.drawParticle(gl);
		fade.drawFade(gl);
	}

	public static void myTchStt(float x, float y) {
		scn.tchSttScene(x, y);
	}

	public static void myTchMove(float x, float y) {
		tchX = x;
		tchY = y;
	}

	/**
	 * Zero means no touch, so a touch exactly at (0,0) reads the same as none.
	 */
	public static void myTchEnd() {
		tchX = 0.0f;
		tchY = 0.0f;
	}

    public void myResume(){
        onPause = false;
        // Null slots are skipped, since Init fills only mSe; each loaded track goes back to
        // BGM_VOL.
        for( int i = 0 ; i < BGM_MAX ; i++ ) {
		   if(mBgm[i] != null) mBgm[i].volume( BGM_VOL );
		}
	}

	/**
	 * Tracks are muted by volume 0 rather than stopped, and myResume turns them back up.
	 */
	public void myPause(){
        onPause = true;
		for(int i = 0; i < BGM_MAX; i++) {
			if(mBgm[i] != null) mBgm[i].volume( 0.0f );
		}
	}
}
