/*
 * Extends GLSurfaceView only to make the view focusable when built; it sets up no rendering of its
 * own.
 */
package jp.beltalio.Diet;

import android.content.Context;
import android.opengl.GLSurfaceView;

//=============================================================
// サーフェイス
public class SurfaceView extends GLSurfaceView {
	/**
	 * コンストラクタ
	 */
	public SurfaceView(Context context) {
		super(context);

		// キーおよびタッチイベントを受け取るようにビューにフォーカスを与える
		setFocusable(true);
	}
}
