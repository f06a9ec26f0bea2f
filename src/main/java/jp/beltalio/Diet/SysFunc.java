/*
 * Static helpers: one clock-seeded random generator shared by all callers, and degree/radian
 * conversions done in double precision, e.g. fDeg2Rad(180) gives about 3.1415927.
 */
package jp.beltalio.Diet;

import java.util.Random;

//=============================================================
// システム関数
public class SysFunc {
	public static Random rand = new Random(System.currentTimeMillis());

	// 乱数を返す (0.0f 〜 1.0f)
	public static final float fRand() {
		// nextFloat returns values from 0.0 up to but excluding 1.0.
		return rand.nextFloat();
	}

	// 角度を変換 (度単位から、ラジアン単位へ変換)
	public static final float fDeg2Rad(float fAngle) {
		return (float)(fAngle * Math.PI / 180.0);
	}

	// 角度を変換 (ラジアン単位から、度単位へ変換)
	public static final float fRad2Deg(float fAngle) {
		return (float)(fAngle * 180.0 / Math.PI);
	}
}
