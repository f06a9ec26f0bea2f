package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

// スプライト 1体分管理
public class Sprite {
    // 行列
	public float						xtmt, ytmt, ztmt,
										yxmt, yymt, yzmt,
										zxmt, zymt, zzmt;
	// パラメータ (基本)
	public int							mode = 0,	// モード (0:無効, 0以外:有効)
										texn = 0;	// テクスチャ番号
	public float						xpos = 0.0f,
										ypos = 0.0f,
										zpos = 0.0f,
										ybas = 0.0f,
										xofs = 0.0f, // オフセット
										yofs = 0.0f,
										zofs = 0.0f,
										xrot = 0.0f, // 0.0f 〜 1.0f
										yrot = 0.0f,
										zrot = 0.0f,
										scal = 1.0f,
										rcol = 1.0f, // 0.0f 〜 1.0f
										gcol = 1.0f,
										bcol = 1.0f,
										alph = 1.0f; // アルファ値
	// パラメータ (アニメ用)
	public int							anmn = -1,	// アニメ番号
										anmi = 0,	// アニメ用インデックス
										atmb = 0,	// アニメ用タイマのベース値
										atmc = 0,	// アニメ用タイマのカウント値
										fjmp = 0;	// ジャンプする
	public float						sjmp = 0.0f,// 加速値
										grav = 0.1f;// 重力
	// パラメータ (汎用)
	public int							flg0 = 0,
										flg1 = 0,
										flg2 = 0,
										flg3 = 0;
	public float						tim0 = 0.0f,
										tim1 = 0.0f,
										tim2 = 0.0f,
										tim3 = 0.0f;
	// パラメータ (描画用)
	public int							type = 0;	// 描画タイプ (0:イメージ, それ以外:箱)
	public float						xsiz = 0.1f,
										ysiz = 0.1f,
										zsiz = 0.1f;

	/**
	 * 行列取得
	 */
	// モデルビュー変換行列 取得
	public void calcMx(GL10 gl) {
		// モデルビュー変換行列を計算
		gl.glTranslatef(xpos, ypos, zpos);
		// Rotations are fractions of a turn (0.25 gives 90 degrees), applied in y, x, z order.
		gl.glRotatef(yrot * 360.0f, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(xrot * 360.0f, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(zrot * 360.0f, 0.0f, 0.0f, 1.0f);
		// 行列取得
		float[] m = new float[16];
		((GL11)gl).glGetFloatv(GL11.GL_MODELVIEW_MATRIX, m, 0);
		// 行列格納
		xtmt = m[12];	// x座標の行列
		ytmt = m[13];	// y座標の行列
		ztmt = m[14];	// z座標の行列
		yxmt = m[ 4];	// y軸の行列 x成分
		yymt = m[ 5];	// y軸の行列 y成分
		yzmt = m[ 6];	// y軸の行列 z成分
		zxmt = m[ 8];	// z軸の行列 x成分
		zymt = m[ 9];	// z軸の行列 y成分
		zzmt = m[10];	// z軸の行列 z成分
	}

	/**
	 * 描画
	 */
	public void draw(GL10 gl) {
		// Mode 0 draws nothing.
		if(mode != 0) {
			if(type == 0) {	// イメージ
				Draw.drawImgOfs(gl, texn, xpos, ypos, zpos, xofs, yofs, xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
			} else {		// 箱
				Draw.drawBox(gl, texn, xpos, ypos, zpos, xsiz, ysiz, zsiz, xofs, yofs, zofs, xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
			}
		}
	}

	/**
	 * 描画・行列結合
	 */
	public void drawMx(GL10 gl) {
		draw(gl);
		// The translate and rotations stay applied to gl after this returns.
		calcMx(gl);
	}

	/**
	 * アニメ
	 */
	public void anime() {}

	/**
	 * アニメをセット
	 */
	public void setAnm(int anmn) {
		// Only the index and counter restart; atmb is kept.
		this.anmn = anmn;
		anmi = 0;
		atmc = 0;
	}

	/**
	 * ジャンプ
	 */
	public void jump() {
		if(fjmp != 0) {
			if(ypos >= ybas) {
				sjmp += grav;	// 下向きの加速をつける
				ypos -= sjmp;	// 下向き移動

				// Landing on ybas ends the jump; ypos never ends below it.
				if(ypos < (ybas)) {
					ypos = ybas;
					fjmp = 0;
				}
			} else {
				// A jump started below ybas ends at once; sjmp keeps its value.
				fjmp = 0;
			}
		}
	}
}
