/*
 * Fish enemy that leaps within a rectangle from the map. The constructor sets the VerticalEnemy
 * range and jumpSpeed, and update runs the inherited gravity motion, the player check and a
 * two-frame swim animation while the fish is not flying. draw tilts the sprite by vertical speed
 * and picks a colour set from the level type.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;

public class Piranha extends VerticalEnemy{

    float rotation;
    float WIDTH = 35, HEIGHT = 35;
    int frame;
    float frameT;

    public Piranha(Game g, MapObject object) {
        super(g, object);
        Rectangle r = ((RectangleMapObject)object).getRectangle();
        startPoint = r.y;
        // The top of the range leaves room for the fish sprite's height rather than the box
        // height.
        endPoint = r.y + r.height - assets.getTextureHeight(assets.fishR[0]);

        boundingBox.set(r.x + g.mapLayer.getTileWidth()/2 - WIDTH/2, r.y, WIDTH, HEIGHT);

        float vertDst = endPoint - startPoint;

        affectedByGravity = true;
        drawOrder = -1;
        jumpSpeed = (float)Math.sqrt(60 * vertDst);
    }
    public void destroyed(float force, float sourceX){
        super.destroyed(force,sourceX);
        g.addScore(boundingBox.x + boundingBox.width/2, boundingBox.y+ boundingBox.height/2, 50);
        g.playSound(assets.enemy_hitS, 1f);
    }

    public void update(float delta){
        super.update(delta);
        if(!flying){
            moveGravity();
            checkPlayerCollision();
            updateFrame();
        }
    }

    void updateFrame(){
        // Advances by speed, not by time: at a velocityY of 300 each update adds about 0.15, so
        // the frame flips roughly every second update, and a fish at rest does not animate.
        frameT += Math.abs(velocityY*0.0005f);
        if(frameT > 0.15f){
            frameT = 0;
            frame++;
            if(frame > 1)
                frame = 0;
        }
    }

    public void draw(){
        // Maps vertical speed to a tilt between -180 and 0 degrees: rising at 50 gives -40 and
        // anything above 90 clamps to 0; falling at -100 gives -150 and anything below -150 clamps
        // to -180.
        if(velocityY > 0) {
            rotation = velocityY - 90;
            if(rotation > 0) rotation = 0;
        }
        else {
            rotation = velocityY*0.6f - 90;
            if(rotation<-180) rotation = -180;
        }
        TextureRegion[] fish = assets.fishR;
        // Level type 1 uses the red fish, 3 the teal fish and any other type the default set;
        // position and size still come from fishR[0].
        if(g.levelType == 1)
            fish = assets.fishRedR;
        else if(g.levelType == 3)
            fish = assets.fishTealR;

        batch.draw(fish[frame],
                boundingBox.x - assets.getTextureWidth(assets.fishR[0])/2 + boundingBox.width/2,     // X
                boundingBox.y - assets.getTextureHeight(assets.fishR[0])/2 + boundingBox.height/2,   // Y
                assets.getTextureWidth(assets.fishR[0])/2, assets.getTextureHeight(assets.fishR[0])/2,   // originX, originY
                assets.getTextureWidth(assets.fishR[0]), assets.getTextureHeight(assets.fishR[0]),              // width, height
                0.8f, 0.8f,                                                                 // scale
                rotation);
    }

    public void drawDebug(){
        debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
    }
}
