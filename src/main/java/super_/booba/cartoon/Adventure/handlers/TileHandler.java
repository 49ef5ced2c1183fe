package super_.booba.cartoon.Adventure.handlers;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.MathUtils;

import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Finds the tile column and row of a map position and what the tile there holds.
 */
public class TileHandler {

	Game g;

	public TileHandler(Game g) {
		this.g = g;
	}

	public int getTileX(float x) {
		// Floor, not a cast: a position just left of the map gives -1, not 0.
		return MathUtils.floor(x / g.mapLayer.getTileWidth());
	}

	public int getTileY(float y) {
		return MathUtils.floor(y / g.mapLayer.getTileHeight());
	}

	public boolean tileContainsProperty(int tileX, int tileY, String name) {
		TiledMapTileLayer.Cell cell = g.mapLayer.getCell(tileX, tileY);
		// An empty cell has no properties and counts as lacking the name.
		return cell != null && cell.getTile().getProperties().containsKey(name);
	}
}
