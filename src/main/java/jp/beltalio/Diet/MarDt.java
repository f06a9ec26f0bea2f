/*
 * Two fixed tables of float rows, one row per body part index from Game (KOSI through PCNT = 26).
 * Each row has ten values; paired left and right rows mirror each other by the sign of their first
 * column, and of the fourth where it is nonzero. Rows 3, 7, 11, 15 and 19 are all zero with -1 in
 * the last column. Extending Game only brings Game's constants into scope; no code here reads
 * them.
 */
package jp.beltalio.Diet;

public class MarDt extends Game {
	/**
	 * In each row the last column is a float from 50 to 62, the same range as the mTex slots Init
	 * fills from TEX_PIER, e.g. the arm rows hold 53 and the left leg rows 56 and 57. The -1 rows
	 * break each group of three rows (arm, leg) from the next, so the group ends at ARML = 6, ARMR
	 * = 10, LEGL = 14 and LEGR = 18.
	 */
	public static final float[][] manDt = {
	    {   0,    0         ,   0         ,  0          ,  0.4f   ,     0,    0.7f  ,     0.5f,    0.5f, 50.0f }, //kosi
	    {   0,    0.6f      ,   0         ,  0          ,  0.6f   ,     0,    0.6f  ,     0.7f,    0.4f, 62.0f }, //body
	    {   0,    0.1f      ,   0         ,  0          ,  0.3f   ,     0,    0.3f  ,     0.3f,    0.3f, 61.0f }, //head
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f }, //neck
	    {-0.5f,   1.3f      ,   0         , -0.22f      , -0.45f  ,     0,    0.22f ,    0.45f,   0.22f, 53.0f }, //myul
	    {-0.21f, -0.85f     ,   0         ,  0          , -0.4f   ,     0,    0.2f  ,     0.4f,    0.2f, 53.0f }, //mheel
	    {   0,   -0.75f     ,   0         ,  0          , -0.15f  ,     0,    0.1f  ,    0.15f,   0.25f, 54.0f }, //mhand
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f },
	    { 0.5f,   1.3f      ,   0         ,  0.22f      , -0.45f  ,     0,    0.22f ,    0.45f,   0.22f, 53.0f }, //myur
	    { 0.21f, -0.85f     ,   0         ,  0          , -0.4f   ,     0,    0.2f  ,     0.4f,    0.2f, 53.0f }, //mheer
	    {   0,   -0.75f     ,   0         ,  0          , -0.15f  ,     0,    0.1f  ,    0.15f,   0.25f, 55.0f }, //mhander
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f },
	    {-0.35f,  0.2f      ,   0         ,  0          , -0.5f   ,     0,    0.3f  ,     0.5f,    0.3f, 56.0f }, //hositl
	    {   0,   -0.9f      ,   0         ,  0          , -0.5f   ,     0,    0.25f ,    0.5f ,   0.25f, 56.0f }, //hosibl
	    {   0,   -0.9f      ,   0         ,  0          , -0.1f   , 0.15f,    0.3f  ,    0.1f ,   0.4f , 57.0f }, //hosibl
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f },
	    { 0.35f,  0.2f      ,   0         ,  0          , -0.5f   ,     0,    0.3f  ,    0.5f,    0.3f, 56.0f }, //hositlr
	    {   0,   -0.9f      ,   0         ,  0          , -0.5f   ,     0,    0.25f ,    0.5f ,   0.25f, 56.0f }, //hosibr
	    {   0,   -0.9f      ,   0         ,  0          , -0.1f   , 0.15f,    0.3f  ,    0.1f ,   0.4f , 57.0f }, //hosifr
	    {   0,    0         ,   0         ,  0          , -0.0f   ,     0,    0     ,     0 ,     0,   -1.0f },
	    {   0,    1.3f      ,   0         ,  0          ,  0      ,     0,    0.1f  ,    0.2f ,   0.1f , 55.0f }, //myu
	    {-0.18f,  0.4f      ,   0.3f      ,  0          ,  0      ,     0,    0.1f  ,   0.05f ,  0.05f, 58.0f }, //meyeL
	    { 0.18f,  0.4f      ,   0.3f      ,  0          ,  0      ,     0,    0.1f  ,   0.05f ,  0.05f, 58.0f }, //meyer
	    {   0,    0.25f     ,   0.3f      ,  0          ,  0      ,     0,   0.05f  ,    0.1f ,   0.1f , 55.0f }, //mouse
	    {   0,    0.15f     ,   0.3f      ,  0          ,  0      ,     0,    0.2f  ,   0.05f ,  0.05f, 60.0f }, //mouth
	    {   0,    0.05f     ,   0.3f      ,  0          ,  0      ,     0,    0.2f  ,   0.05f ,  0.05f, 60.0f }, //mouthr
	};

	/**
	 * Same layout and row order as manDt, differing only in a few cells: body and head hold 51 and
	 * 52 in the last column instead of 62 and 61, the two rows at 21 and 22 use 0.02 instead of
	 * 0.05 in the eighth column, row 23 has 0.25 and 0.02 in its third and seventh columns, and
	 * rows 24 and 25 use 0.1 instead of 0.2 in the seventh.
	 */
	public static final float[][] galDt = {
	    {   0,    0         ,   0         ,  0          ,  0.4f   ,     0,    0.7f  ,     0.5f,    0.5f, 50.0f }, //kosi
	    {   0,    0.6f      ,   0         ,  0          ,  0.6f   ,     0,    0.6f  ,     0.7f,    0.4f, 51.0f }, //body
	    {   0,    0.1f      ,   0         ,  0          ,  0.3f   ,     0,    0.3f  ,     0.3f,    0.3f, 52.0f }, //head
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f }, //neck dummy

	    {-0.5f,   1.3f      ,   0         , -0.22f      , -0.45f  ,     0,    0.22f ,    0.45f,   0.22f, 53.0f }, //myul
	    {-0.21f, -0.85f     ,   0         ,  0          , -0.4f   ,     0,    0.2f  ,     0.4f,    0.2f, 53.0f }, //mheel
	    {   0,   -0.75f     ,   0         ,  0          , -0.15f  ,     0,    0.1f  ,    0.15f,   0.25f, 54.0f }, //mhand
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f }, //dummy

	    { 0.5f,   1.3f      ,   0         ,  0.22f      , -0.45f  ,     0,    0.22f ,    0.45f,   0.22f, 53.0f }, //myur
	    { 0.21f, -0.85f     ,   0         ,  0          , -0.4f   ,     0,    0.2f  ,     0.4f,    0.2f, 53.0f }, //mheer
	    {   0,   -0.75f     ,   0         ,  0          , -0.15f  ,     0,    0.1f  ,    0.15f,   0.25f, 55.0f }, //mhander
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f }, // dummy

	    {-0.35f,  0.2f      ,   0         ,  0          , -0.5f   ,     0,    0.3f  ,     0.5f,    0.3f, 56.0f }, //hositl
	    {   0,   -0.9f      ,   0         ,  0          , -0.5f   ,     0,    0.25f ,    0.5f ,   0.25f, 56.0f }, //hosibl
	    {   0,   -0.9f      ,   0         ,  0          , -0.1f   , 0.15f,    0.3f  ,    0.1f ,   0.4f , 57.0f }, //hosibl
	    {   0,    0         ,   0         ,  0          ,  0      ,     0,    0     ,      0,      0,  -1.0f },  // dummy

	    { 0.35f,  0.2f      ,   0         ,  0          , -0.5f   ,     0,    0.3f  ,    0.5f,    0.3f, 56.0f }, //hositlr
	    {   0,   -0.9f      ,   0         ,  0          , -0.5f   ,     0,    0.25f ,    0.5f ,   0.25f, 56.0f }, //hosibr
	    {   0,   -0.9f      ,   0         ,  0          , -0.1f   , 0.15f,    0.3f  ,    0.1f ,   0.4f , 57.0f }, //hosifr
	    {   0,    0         ,   0         ,  0          , -0.0f   ,     0,    0     ,     0 ,     0,   -1.0f }, // dummy

	    {   0,    1.3f      ,   0         ,  0          ,  0      ,     0,    0.1f  ,    0.2f ,   0.1f , 55.0f }, //myu
	    {-0.18f,  0.4f      ,   0.3f      ,  0          ,  0      ,     0,   0.1f   ,   0.02f ,  0.05f, 58.0f }, //meyeL
	    { 0.18f,  0.4f      ,   0.3f      ,  0          ,  0      ,     0,   0.1f   ,   0.02f ,  0.05f, 58.0f }, //meyer
	    {   0,    0.25f     ,   0.25f     ,  0          ,  0      ,     0,  0.02f   ,    0.1f ,   0.1f , 55.0f }, //mouse
	    {   0,    0.15f     ,   0.3f      ,  0          ,  0      ,     0,    0.1f  ,   0.05f ,  0.05f, 60.0f }, //mouth
	    {   0,    0.05f     ,   0.3f      ,  0          ,  0      ,     0,    0.1f  ,   0.05f ,  0.05f, 60.0f }, //mouthr
	};
}
