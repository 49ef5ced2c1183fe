/*
 * Builds every image, sound, skeleton and the font once, in the constructor, and exposes them as
 * public fields that objects reach through the one instance Main creates. Single images are looked
 * up by name, and animated or tiled sets come back as arrays through frames. The atlas is loaded
 * first because both the region lookups and the skeleton reader depend on it.
 */
package super_.booba.cartoon.Adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * The game's art, sounds, skeletons and font. The art is one atlas on one blank placeholder image;
 * the sounds are silent placeholders.
 */
public class Assets {

	public TextureAtlas atlas;
	public TextureRegion fireballR, ballR, sliceR, randomBoxDepletedR;
	public TextureRegion powerCannonR, powerShieldR, powerSpeedR, powerMagnetR, powerSwordR, powerHealthR, powerGlowR;
	public TextureRegion springR, springBoardR, playerR, canonBallR, evilR;
	// platformR: single, left end, middle, right end.
	public TextureRegion[] fishR, fishRedR, fishTealR, expR, randomBoxR, platformR, boxScatterR;
	public Sound enemy_hitS, blockS, boomS, power_hitS;
	public SkeletonData turtleData, venusData;
	public BitmapFont font;

	public Assets() {
		// Must stay first: every findRegion below and the SkeletonJson reader read from this
		// atlas.
		atlas = new TextureAtlas("game.atlas");
		fireballR = atlas.findRegion("fireball");
		ballR = atlas.findRegion("ball");
		sliceR = atlas.findRegion("slice");
		randomBoxDepletedR = atlas.findRegion("randomBoxDepleted");
		powerCannonR = atlas.findRegion("powerCannon");
		powerShieldR = atlas.findRegion("powerShield");
		powerSpeedR = atlas.findRegion("powerSpeed");
		powerMagnetR = atlas.findRegion("powerMagnet");
		powerSwordR = atlas.findRegion("powerSword");
		powerHealthR = atlas.findRegion("powerHealth");
		powerGlowR = atlas.findRegion("powerGlow");
		springR = atlas.findRegion("spring");
		springBoardR = atlas.findRegion("springBoard");
		playerR = atlas.findRegion("player");
		canonBallR = atlas.findRegion("canonBall");
		evilR = atlas.findRegion("evil");
		// Each array holds all regions sharing the name, ordered by region index, so frame 0 is
		// the lowest index.
		fishR = frames("fish");
		fishRedR = frames("fishRed");
		fishTealR = frames("fishTeal");
		expR = frames("exp");
		randomBoxR = frames("randomBox");
		platformR = frames("platform");
		boxScatterR = frames("boxScatter");

		enemy_hitS = sound("enemy_hit");
		blockS = sound("block");
		boomS = sound("boom");
		power_hitS = sound("power_hit");

		// Skeleton attachments are resolved by name against the same atlas, so skeleton images
		// must live in game.atlas.
		SkeletonJson json = new SkeletonJson(atlas);
		turtleData = json.readSkeletonData(Gdx.files.internal("skeletons/turtle.json"));
		venusData = json.readSkeletonData(Gdx.files.internal("skeletons/venus.json"));
		font = new BitmapFont();
	}

	/**
	 * Returns an empty array, not null, when no region has this name.
	 */
	TextureRegion[] frames(String name) {
		return atlas.findRegions(name).toArray(TextureRegion.class);
	}

	Sound sound(String name) {
		// For example, "boom" loads sounds/boom.wav from the internal files.
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
	}

	public float getTextureWidth(TextureRegion region) {
		return region.getRegionWidth();
	}

	public float getTextureHeight(TextureRegion region) {
		return region.getRegionHeight();
	}
}
