/*
 * Fireball enemy that travels up and down inside a rectangle from the map. The constructor turns
 * the rectangle into the startPoint/endPoint range and the jumpSpeed used by the VerticalEnemy
 * base, and places a 26 by 26 box on the rectangle's first tile column. Each update while the
 * enemy is not flying, the spin angle advances and the inherited gravity motion and player check
 * run. draw uses that same angle for a spinning core and two small fireballs circling it, and
 * being destroyed adds 50 points at the box centre and plays the hit sound.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;

public class Lava extends VerticalEnemy{
    float rotation;
    float WIDTH = 26, HEIGHT = 26;
    public Lava(Game g, MapObject object) {
        super(g, object);
        Rectangle r = ((RectangleMapObject)object).getRectangle();
        startPoint = r.y;
        // The top of the range is the rectangle top minus the box size, so the box stays inside
        // the rectangle at its highest point.
        endPoint = r.y + r.height - WIDTH;

        // Centres the box horizontally on the first tile: with a tile width of 70 and r.x of 140,
        // x = 140 + 35 - 13 = 162.
        boundingBox.set(r.x + g.mapLayer.getTileWidth()/2 - WIDTH/2, r.y, WIDTH, HEIGHT);

        float vertDst = endPoint-startPoint;

        affectedByGravity = true;
        drawOrder = -1;
        // Launch speed grows with the square root of the travel height: a 100-unit range gives
        // sqrt(6000), about 77.5, and four times the height only doubles it.
        jumpSpeed = (float)Math.sqrt(60 * vertDst);
    }

    public void update(float delta){
        super.update(delta);
        if(!flying){
            // Spins at 300 degrees per second; draw reads this angle for all three sprites.
            rotation += 300*delta;
            moveGravity();
            checkPlayerCollision();
        }
    }
    public void destroyed(float force, float sourceX){
        super.destroyed(force,sourceX);
        g.addScore(boundingBox.x + boundingBox.width/2, boundingBox.y+ boundingBox.height/2, 50);
        g.playSound(assets.enemy_hitS, 1f);
    }

    public void hit(){

    }

    public void draw(){
        batch.draw(assets.fireballR,
                boundingBox.x - assets.getTextureWidth(assets.fireballR)/2 + boundingBox.width/2,     // X
                boundingBox.y - assets.getTextureHeight(assets.fireballR)/2 + boundingBox.height/2,   // Y
                assets.getTextureWidth(assets.fireballR)/2, assets.getTextureHeight(assets.fireballR)/2,   // originX, originY
                assets.getTextureWidth(assets.fireballR), assets.getTextureHeight(assets.fireballR),              // width, height
                0.8f, 0.8f,                                                                 // scale
                rotation);

        // Orbit radius factor swings between 0.8 and 1.0 with the spin: at rotation 0 it is 1.0
        // (radius 25), at rotation 90 it is 0.8 (radius 20).
        float dst = 0.2f * Math.abs(MathUtils.cosDeg(rotation)) + 0.8f;

        // The first small fireball circles the core at -1.5 times the spin angle, the opposite way
        // to the core's own spin.
        batch.draw(assets.fireballR,
                boundingBox.x - assets.getTextureWidth(assets.fireballR)/2 + boundingBox.width/2  +
                        MathUtils.cosDeg(-rotation*1.5f)*25*dst,     // X
                boundingBox.y - assets.getTextureHeight(assets.fireballR)/2 + boundingBox.height/2  +
                        MathUtils.sinDeg(-rotation*1.5f)*25*dst,   // Y
                assets.getTextureWidth(assets.fireballR)/2, assets.getTextureHeight(assets.fireballR)/2,   // originX, originY
                assets.getTextureWidth(assets.fireballR), assets.getTextureHeight(assets.fireballR),              // width, height
                0.3f, 0.3f,                                                                 // scale
                2*rotation);                                                               // rotation

        // The +90 inside the 1.5 multiplier sets this fireball 135 degrees from the first on the
        // same orbit.
        batch.draw(assets.fireballR,
                boundingBox.x - assets.getTextureWidth(assets.fireballR)/2 + boundingBox.width/2  +
                        MathUtils.cosDeg((-rotation+90)*1.5f)*25*dst,     // X
                boundingBox.y - assets.getTextureHeight(assets.fireballR)/2 + boundingBox.height/2  +
                        MathUtils.sinDeg((-rotation+90)*1.5f)*25*dst,   // Y
                assets.getTextureWidth(assets.fireballR)/2, assets.getTextureHeight(assets.fireballR)/2,   // originX, originY
                assets.getTextureWidth(assets.fireballR), assets.getTextureHeight(assets.fireballR),              // width, height
                0.3f, 0.3f,                                                                 // scale
                2*rotation);                                                                // rotation

    }

    public void drawDebug(){
        debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
    }

}
