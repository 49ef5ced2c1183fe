/*
 * Player shot in one of two forms chosen by the slice flag: a ball with a radius-20 circle that
 * flies along angle at 600 units per second, or a slice with a thin rectangle that moves only
 * horizontally while it grows. update runs the bounds, movement, range, fade, growth and collision
 * steps in that order against g.objects and the tile map. A ball that hits stops flying and plays
 * its explosion frames before deactivating, while a slice destroys enemies and keeps going. Either
 * form fades out and deactivates once it passes its range, and leaving the camera view deactivates
 * it at once.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import java.util.Iterator;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.blueprints.HorizontalEnemy;
import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;

public class PlayerProjectile extends DynamicObject{
    float speed;
    boolean right;
    boolean flying;
    float delta;
    int frame = 0, fps = 0;
    float angle, alpha;
    float rotationSpd;
    float origX, origY;
    Circle bounds;

    float flightVelX, flightVelY, rotation;
    int direction;
    boolean slice;
    Rectangle rect;
    float scale;
    int color;
    boolean fadeOut;

    final static int RIGHT = 0, UP = 1, LEFT = 2;

    public PlayerProjectile(Game g, float posX, float posY, float angle, boolean right, boolean slice){
        super(g);

        this.angle = angle;
        alpha = 1;
        rotationSpd = 100;
        // Units per second; move multiplies it by delta.
        speed = 600;
        this.origX = posX;
        this.origY = posY;

        if(!slice){
            bounds = new Circle();
            // The ball's hit area is a circle of radius 20 centred on the launch point.
            bounds.set(posX, posY, 20);
        }
        else {
            rect = new Rectangle();
            // The slice starts as a 4 by 80 rectangle centred on posX, with its centre 10 below
            // posY.
            rect.set(posX-2, posY - 50, 4, 80);
        }
        this.right = right;
        flying = true;
        this.slice = slice;

        // Starting scale for the slice sprite, raised by updateScale; the ball always draws at a
        // fixed 0.2.
        scale = 0.1f;
    }

    public void update(float delta){
        this.delta = delta;
        // Moving before the range and collision checks means both look at the position reached in
        // this update.
        checkOutOfBounds();
        move();
        checkDistanceTraveled();
        updateAlpha();
        if(slice)
            updateScale();
        checkCollision();
    }

    void checkCollision(){
        // Scans the game's objects; the first non-flying enemy hit ends the scan, so at most one
        // enemy is destroyed per update.
        for(Iterator<DynamicObject> it = g.objects.iterator(); it.hasNext();){
            DynamicObject o = it.next();
            if(!slice) {
                if (o instanceof HorizontalEnemy) {
                    HorizontalEnemy obj = (HorizontalEnemy) o;
                    // Enemies already flying are skipped. A ball hit sends the enemy off with
                    // force 0.6 from the ball's x and explodes the ball with force 0.8 from the
                    // enemy centre.
                    if (Intersector.overlaps(bounds, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, bounds.x);
                        destroyed(0.8f, obj.boundingBox.x + obj.boundingBox.width/2);
                        return;
                    }
                }
                if (o instanceof VerticalEnemy) {
                    VerticalEnemy obj = (VerticalEnemy) o;
                    if (Intersector.overlaps(bounds, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, bounds.x);
                        destroyed(0.8f, obj.boundingBox.x + obj.boundingBox.width / 2);
                        return;
                    }
                }
                if (o instanceof CanonBall) {
                    CanonBall obj = (CanonBall) o;
                    if (Intersector.overlaps(bounds, obj.boundingCircle) && !obj.flying) {
                        obj.destroyed(0.6f, bounds.x);
                        destroyed(0.8f, obj.boundingCircle.x);
                        return;
                    }
                }
                if (o instanceof Evil) {
                    Evil obj = (Evil) o;
                    if (Intersector.overlaps(bounds, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, bounds.x);
                        destroyed(0.8f, obj.boundingBox.x + obj.boundingBox.width / 2);
                        return;
                    }
                }

                // Tile under the ball's centre; a destructible one is broken with its own sound
                // and 50 points, and the ball keeps flying.
                int tileX = g.tileHandler.getTileX(bounds.x);
                int tileY = g.tileHandler.getTileY(bounds.y);

                if (g.tileHandler.tileContainsProperty(tileX, tileY, "destructible")) {
                    g.playSound(assets.blockS, 1f);
                    g.destroyBlock(tileX, tileY, g.boxScatterR, 0.8f);
                    // The score appears at the tile centre: tile (3, 2) with 70-unit tiles gives
                    // (245, 175).
                    g.addScore((tileX + 0.5f) * g.mapLayer.getTileWidth(), (tileY + 0.5f) * g.mapLayer.getTileHeight(), 50);
                }
            }
            else {
                // Slice hits destroy the enemy but leave the slice flying, so it can cut through
                // another enemy on a later update.
                if (o instanceof HorizontalEnemy) {
                    HorizontalEnemy obj = (HorizontalEnemy) o;
                    if (Intersector.overlaps(rect, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, rect.x);
                        return;
                    }
                }
                if (o instanceof VerticalEnemy) {
                    VerticalEnemy obj = (VerticalEnemy) o;
                    if (Intersector.overlaps(rect, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, rect.x);
                        return;
                    }
                }
                if (o instanceof CanonBall) {
                    CanonBall obj = (CanonBall) o;
                    if (Intersector.overlaps(obj.boundingCircle, rect) && !obj.flying) {
                        obj.destroyed(0.6f, rect.x);
                        return;
                    }
                }
                if (o instanceof Evil) {
                    Evil obj = (Evil) o;
                    if (Intersector.overlaps(rect, obj.boundingBox) && !obj.flying) {
                        obj.destroyed(0.6f, rect.x);
                        return;
                    }
                }
            }
        }
    }

    private void updateScale() {
        // Growth keeps the rectangle centred: width grows 100 per second while x moves back 50,
        // and height grows 800 while y moves back 400; after 0.5 s it is 54 by 480 around the same
        // centre, apart from move's horizontal shift.
        scale += delta;
        rect.width += delta * 100;
        rect.x -= delta * 50;
        rect.height += delta * 800;
        rect.y -= delta * 400;
    }

    private void updateAlpha(){
        if(fadeOut){
            // Fading at 5 per second empties alpha in 0.2 seconds, after which the shot is
            // deactivated.
            alpha -= delta * 5;
            if(alpha < 0){
                alpha = 0;
                active = false;
            }
        }
        else if(slice){
            // Without fadeOut a slice dims at 1 per second and stops once below 0.2, so it stays
            // faintly visible until its range ends.
            if(alpha >= 0.2f)
                alpha -= delta;
        }
    }

    private void checkDistanceTraveled() {
        if(slice){
            // Range is measured from the rectangle centre; a slice moving straight sideways at 600
            // fades after about 250 units, roughly 0.42 s, while the ball gets 600 units, about
            // one second.
            if (distance(rect.x + rect.width / 2, rect.y + rect.height / 2, origX, origY) > 250)
                fadeOut = true;
        }
        else {
            if(distance(bounds.x, bounds.y, origX, origY) > 600)
                fadeOut = true;
        }
    }

    float distance(float x0, float y0, float x1, float y1){
        return (float) Math.sqrt((x0-x1)*(x0-x1) + (y0-y1)*(y0-y1));
    }

    private void checkOutOfBounds() {
        if(slice){
            // A shot counts as out of play once it is more than one texture size past any edge of
            // the camera view; this deactivates it immediately, without the fade.
            if (rect.x < g.camHandler.getCam().position.x - g.camHandler.getCam().viewportWidth/2 - assets.getTextureWidth(assets.sliceR)
                ||
                    rect.x > g.camHandler.getCam().position.x + g.camHandler.getCam().viewportWidth/2 + assets.getTextureWidth(assets.sliceR)
                ||
                    rect.y > g.camHandler.getCam().position.y + g.camHandler.getCam().viewportHeight/2 + assets.getTextureHeight(assets.sliceR)
                ||
                    rect.y < g.camHandler.getCam().position.y - g.camHandler.getCam().viewportHeight/2 - assets.getTextureHeight(assets.sliceR))
                active = false;
        }
        else {
            if (bounds.x < g.camHandler.getCam().position.x - g.camHandler.getCam().viewportWidth / 2 - assets.getTextureWidth(assets.ballR)
                    ||
                    bounds.x > g.camHandler.getCam().position.x + g.camHandler.getCam().viewportWidth / 2 + assets.getTextureWidth(assets.ballR)
                    ||
                    bounds.y > g.camHandler.getCam().position.y + g.camHandler.getCam().viewportHeight / 2 + assets.getTextureHeight(assets.ballR)
                    ||
                    bounds.y < g.camHandler.getCam().position.y - g.camHandler.getCam().viewportHeight / 2 - assets.getTextureHeight(assets.ballR))
                active = false;
        }
    }

    void move(){
        // After a hit, the explosion advances one frame every fourth update through frames 0 to 6
        // and deactivates four updates after reaching frame 6, 28 updates in all, so expR needs at
        // least seven frames.
        if(!flying && active) {
            if (fps >= 3) {
                if (frame < 6)
                    frame++;
                else
                    active = false;
                fps = 0;
            } else
                fps++;
        } else {
            if(slice)
                rect.x += MathUtils.cosDeg(angle)*speed*delta;
            else {
                bounds.x += MathUtils.cosDeg(angle) * speed * delta;
                bounds.y += MathUtils.sinDeg(angle) * speed * delta;
            }
        }
    }

    public void destroyed(float force, float sourceX){
        flying = false;
        g.playSound(assets.boomS, 1f);
    }

    public void draw(){
        // Alpha tints the whole batch, so it is reset to opaque after drawing to leave later
        // sprites unaffected.
        batch.setColor(1,1,1,alpha);
        if(slice){
            batch.draw(assets.sliceR,
                    rect.x + rect.width /2 - assets.getTextureWidth(assets.sliceR)/2,
                    rect.y + rect.height /2 - assets.getTextureHeight(assets.sliceR)/2,
                    assets.getTextureWidth(assets.sliceR)/2,
                    assets.getTextureHeight(assets.sliceR)/2,
                    assets.getTextureWidth(assets.sliceR),
                    assets.getTextureHeight(assets.sliceR),
                    scale,
                    scale,
                    angle
            );
            batch.setColor(1,1,1,1);
        }
        else {
            if(flying)
                batch.draw(assets.ballR,
                        bounds.x - assets.getTextureWidth(assets.ballR) / 2,                                  // X
                        bounds.y - assets.getTextureHeight(assets.ballR) / 2,                                 // Y
                        assets.getTextureWidth(assets.ballR) / 2, assets.getTextureHeight(assets.ballR) / 2,     // originX, originY
                        assets.getTextureWidth(assets.ballR), assets.getTextureHeight(assets.ballR),                // width, height
                        0.2f, 0.2f,                                                         // scale
                        angle);
            else
                batch.draw(assets.expR[frame],
                        bounds.x - (!right ? 80 : -80) / 2,              // X
                        bounds.y - 35,                             // Y
                        (!right ? 80 : -80),    // width, negative mirrors the explosion
                        70);                        // height
            batch.setColor(1,1,1,1);
        }

    }

    public void drawDebug(){
        if(slice)
            debug.rect(rect.x, rect.y, rect.width, rect.height);
        else
        debug.circle(bounds.x, bounds.y, bounds.radius);
    }
}
