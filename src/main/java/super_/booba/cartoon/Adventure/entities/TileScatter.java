/*
 * Short-lived debris piece, drawn from one region of a texture array, that flies off with random
 * speed and spin. Each update applies gravity to the vertical speed, then moves and rotates the
 * piece. After half a second it fades at one alpha unit per second and deactivates at zero, so it
 * lasts about 1.5 s.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

public class TileScatter extends DynamicObject {
	
	float rotation, velX, velY, rotVel;
	TextureRegion texture[];
	int id;
	float alpha;
	float timeAlive;
	Vector2 position = new Vector2();
	float accY;
	
	public TileScatter(Game g, int id, float posX, float posY, TextureRegion[] texture, float velocityScale) {
		super(g);
		this.texture = texture;
		this.id = id;
		position.set(posX, posY);
		alpha = 1;
		velY = (250 + MathUtils.random(300)) * velocityScale;
		// The horizontal speed is 100 plus up to ±250, giving -150 to 350 before scaling, so
		// pieces lean to the right.
		velX = (250 * MathUtils.random() * (MathUtils.randomBoolean() ? 1 : -1) + 100) * velocityScale;
		// Spin works the same way: 50 plus up to ±200, giving -150 to 250 degrees per second
		// before scaling.
		rotVel = (200 * MathUtils.random() * (MathUtils.randomBoolean() ? 1 : -1) + 50) * velocityScale;
	}

	@Override
	public void update(float delta) {
		position.x+= velX * delta;
		velY-= Physics.OBJ_GRAVITY * delta * 60;
		position.y += velY * delta;
		rotation+= rotVel * delta;
		if ((timeAlive+= delta) > .5f) {
			if ((alpha-= delta) < 0) {
				alpha = 0;
				active = false;
			}
		}
	}

	@Override
	public void draw() {
		batch.setColor(1, 1, 1, alpha);
		batch.draw(texture[id], position.x, position.y, assets.getTextureWidth(texture[id]) / 2, assets.getTextureHeight(texture[id]) / 2, assets.getTextureWidth(texture[id]), assets.getTextureHeight(texture[id]), 1, 1, rotation);
		// The colour must be reset so this piece's alpha does not tint later draws in the same
		// batch.
		batch.setColor(1,1,1,1);
	}

	@Override
	public void drawDebug() {
	}
}
