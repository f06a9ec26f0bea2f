/*
 * Keeps two static maps keyed by the same texture number, one to a texture id and one to a {width,
 * height} pair; the getters return 0 for an unknown number. Deleting drops only map entries and
 * makes no GL call.
 */
package jp.beltalio.Diet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

// ユーザのテクスチャの管理
public class TexMgr {
	private static Map<Integer, Integer> mTexID = new Hashtable<Integer, Integer>();
	private static Map<Integer, int[]> mTexSize = new Hashtable<Integer, int[]>();

	// ユーザのテクスチャの配列にテクスチャIDをセット
	public static final void	addTexID(int motoNum, int texID)			{ mTexID.put(motoNum, texID); }
	// ユーザのテクスチャの配列にテクスチャのサイズをセット
	public static final void	addTexSize(int motoNum, int w, int h)		{ int[] size = { w, h }; mTexSize.put(motoNum, size); }

	// テクスチャの幅を返す
	public static final int		getTexWidth(int motoNum)					{ int[] size = mTexSize.get(motoNum); if(size == null) { return 0; } else { return size[0]; } }
	// テクスチャの高さを返す
	public static final int		getTexHeight(int motoNum)					{ int[] size = mTexSize.get(motoNum); if(size == null) { return 0; } else { return size[1]; } }

	// テクスチャを解放
	public static final void delTex(int motoNum) {
		// Sizes are removed only when an id exists, so a size added without an id stays.
		if(mTexID.containsKey(motoNum)) {
			mTexID.remove(motoNum);
			mTexSize.remove(motoNum);
		}
	}

	// テクスチャを全て解放
	public static final void delTexAll() {
		// Keys are copied first because delTex removes from mTexID during the loop, which would
		// break iteration over the live key set.
		Iterator<Integer> iterator = new ArrayList<Integer>(mTexID.keySet()).iterator();

		while(iterator.hasNext()) {
			delTex(iterator.next());
		}
	}
}
