/*
 * Holds an integer code, a byte array and a sparse set of rows, each a byte block keyed by a row
 * index. Rows come from parallel vectors or are built by scaling another map's rows with
 * fixed-point steps. getBlock finds a row by linear search and returns null when it is absent.
 */
package unnamed;

import java.util.Vector;

final class TileMap {

	private int code;
	private byte [] data;
	
	private byte [] [] blocks;
	private int [] indices;
	
	/**
	 * These stay zero when no entries are stored.
	 */
	int minIndex, maxIndex;
	
	public TileMap(int code, byte [] data, Vector lines, Vector chars, boolean compress) {
		this.code = code;
		this.data = data;
		setEntries(lines, chars);
	}
	
	private void setEntries(Vector lines, Vector chars)
	{
		indices = new int[lines.size()];
		blocks = new byte[indices.length][];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = ((Integer)lines.elementAt(i)).intValue();
			blocks[i] = (byte[])chars.elementAt(i);
		}

		// With no entries, as when no sampled row is stored, there is no range to find.
		if (indices.length == 0) return;
		minIndex = indices[0];
		maxIndex = indices[0];
		for (int i = 1; i < indices.length; i++) {
			minIndex = Math.min(minIndex, indices[i]);
			maxIndex = Math.max(maxIndex, indices[i]);
		}
	}
	
	public TileMap(int code, byte [] data) {
		this.code = code;
		this.data = data;
		indices = new int [0];
	}
	
	public TileMap(int code, byte [] data, TileMap copy, int fx, int fy, int w, int h) {
		this.code = code;
		this.data = data;
		if (copy.indices.length == 0) {
			// An empty source shares its empty index array with the copy.
			this.indices = copy.indices;
			return;
		}
		Vector lines = new Vector();
		Vector chars = new Vector();
		// fx and fy are 16.16 fixed-point steps through the source rows and columns
		int srcX, srcY, row;
		// Starting at half a step samples each source cell at its centre. For example, fx =
		// 0x20000 (a step of 2) starts srcX at 0x10000 and reads source columns 1, 3, 5.
		srcX = fx / 2;
		srcY = fy / 2;
		for (int y = 0; y < h; y++) {

			row = srcY >> 16;

			int index = -1;
			for (int i = 0; i < copy.indices.length; i++) {
				if (copy.indices[i] == row) {
					index = i;
					break;
				}
			}

			// Output rows whose source row has no block are left out, so the copy stays sparse.
			if (index != -1) {
				byte [] newLine = new byte[w];
				for (int x = 0; x < w; x++) {
					newLine[x] = copy.blocks[index][srcX >> 16];
					srcX += fx;
				}

				lines.addElement(new Integer(y));
				chars.addElement(newLine);
			}

			srcY += fy;
			srcX = fx / 2;
		}
		setEntries(lines, chars);
	}
	
	public final int getCode() { return code; }

	static byte[] getData(TileMap map) {
		return map.data;
	}

	static byte[] getBlock(TileMap tilemap, int y) {
		for (int i = 0; i < tilemap.indices.length; i++) {
			if (tilemap.indices[i] == y) return tilemap.blocks[i];
		}
		return null;
	}
}
