/*
 * Moving platform built from a rectangle map object whose string properties give its tile count,
 * axis, starting tile offset and speed. Each update turns speed into a whole-number signed step
 * and moves the 35-high box back and forth between startPoint and endPoint, flipping direction at
 * each end. It then pushes the player out of any overlap. When movePlayer is set, the next update
 * carries the player sideways by the same step and clears the flag, and draw lays out edge and
 * middle tile textures across the box.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;

public class Platform extends DynamicObject {
    TextureRegion[] texture;
    float startPoint;
    float endPoint;
    float speed;
    public Rectangle boundingBox = new Rectangle();
    public boolean horizontal;
    int actualSpeed;
    int tile_width;
    public boolean moveRight, moveUp;
    public boolean onPlatform;
    public boolean movePlayer;

    public Platform(Game g, MapObject object, TextureRegion[] texture) {
        super(g);
        this.texture = texture;
        Rectangle r = ((RectangleMapObject)object).getRectangle();
        // Property values are read as strings; a missing tile_width or start_offset makes
        // Integer.parseInt throw, while a missing horizontal parses as false.
        tile_width = Integer.parseInt(object.getProperties().get("tile_width", String.class));
        horizontal = Boolean.parseBoolean(object.getProperties().get("horizontal", String.class));
        int start_offset = Integer.parseInt(object.getProperties().get("start_offset", String.class));
        if(horizontal) {
            startPoint = r.x;
            // The right end leaves room for the platform's own width: with r.x 0, r.width 700,
            // tile_width 3 and 70-wide tiles, endPoint is 490.
            endPoint = r.x + r.width - tile_width*g.mapLayer.getTileWidth();
        }
        else {
            // Vertical travel is inset 35 from both the bottom and the top of the rectangle.
            startPoint = r.y + 35;
            endPoint = r.y + r.height - 35;
        }

        // The box is 35 high and starts 35 above the rectangle bottom, shifted along its axis by
        // start_offset whole tiles; draw places the textures 35 below the box's y.
        if(horizontal)
            boundingBox.set(r.x + start_offset*g.mapLayer.getTileWidth(), r.y + 35, tile_width*g.mapLayer.getTileWidth(), 35);
        else
            boundingBox.set(r.x, r.y + 35 + start_offset*g.mapLayer.getTileHeight(), tile_width*g.mapLayer.getTileWidth(), 35);

        // Speed is in units per second, since update multiplies it by delta; a missing value makes
        // Float.parseFloat throw.
        speed = Float.parseFloat(object.getProperties().get("speed", String.class));
    }

    public void update(float delta){
        // Rounded up to whole units, so any positive speed moves at least 1 per update: speed 100
        // at delta 0.016 gives 1.6, stepped as 2.
        int ceil = MathUtils.ceil(speed * delta);
        // The direction flags start false, so a new platform first moves left or down until it
        // reaches startPoint and turns around.
        if(horizontal && moveRight || !horizontal && moveUp)
            actualSpeed = ceil;
        else
            actualSpeed = -ceil;

        if(horizontal){
            moveHorizontal();
            checkPlayerHorizontalCollision();
        }
        else{
            moveVertical();
            checkPlayerVerticalCollision();
        }

        // One-shot carry: the player is shifted by the same signed step, checked against walls on
        // the side it moved toward, and the flag is reset so it must be set again before the next
        // update.
        if(movePlayer){
            g.player.boundingBox.x += actualSpeed;
            if(actualSpeed > 0)
                g.player.checkRightSideCollision();
            else
                g.player.checkLeftSideCollision();
            movePlayer = false;
        }
    }

    void moveVertical(){
        if(moveUp){
            boundingBox.y += actualSpeed;
            // Overshoot is clamped to the end point, so the box never leaves its range before
            // turning.
            if(boundingBox.y >= endPoint){
                boundingBox.y = endPoint;
                moveUp = false;
            }
        }
        else{
            boundingBox.y += actualSpeed;
            if(boundingBox.y <= startPoint){
                boundingBox.y = startPoint;
                moveUp = true;
            }
        }
    }

    void moveHorizontal(){
        if(moveRight){
            boundingBox.x += actualSpeed;
            if(boundingBox.x >= endPoint){
                boundingBox.x = endPoint;
                moveRight = false;
            }
        }
        else{
            boundingBox.x += actualSpeed;
            if(boundingBox.x <= startPoint){
                boundingBox.x = startPoint;
                moveRight = true;
            }
        }
    }

    void checkPlayerVerticalCollision(){
        if(Intersector.overlaps(boundingBox, g.player.boundingBox)){
            boolean collisionGround = false;
            // Compares centres: a player whose centre is above the platform centre counts as
            // standing on top, even if the overlap came from the side.
            if(g.player.boundingBox.y + g.player.boundingBox.height /2 > boundingBox.y + boundingBox.height /2)
                collisionGround = true;
            if(collisionGround){
                g.player.boundingBox.y = boundingBox.y + boundingBox.height;
                // Only a rising platform zeroes the player's vertical speed; on a descending one
                // that speed is left as it is.
                if(moveUp) g.player.velocityY = 0;
                g.player.playerOnGround();
            }
            else{ // collision from below
                // Places the player one unit below the platform's underside.
                g.player.boundingBox.y = boundingBox.y - g.player.boundingBox.getHeight() - 1;
                // Only a player moving upward has the jump cut short and its jump state reset.
                if(g.player.velocityY > 0) {
                    g.player.velocityY = 0;
                    g.player.jumping = false;
                    g.player.highJump = false;
                    g.player.highJumpFrame = 0;
                }
            }
        }
    }

    void checkPlayerHorizontalCollision(){
        if(Intersector.overlaps(boundingBox, g.player.boundingBox)){
            boolean collisionRightSide = true;
            // A player whose centre is exactly on the platform centre is pushed to the left side.
            if(g.player.boundingBox.x + g.player.boundingBox.width/2 > boundingBox.x + boundingBox.width/2)
                collisionRightSide = false;
            if(collisionRightSide){
                g.player.boundingBox.x = boundingBox.x - g.player.boundingBox.width;
            }
            else{
                g.player.boundingBox.x = boundingBox.x + boundingBox.width;
            }
        }
    }

    /**
     * Signed per-update step from the last update, positive when moving right or up.
     */
    public int getSpeed(){
        return actualSpeed;
    }

    public void draw(){
        // Multi-tile platforms use texture[1] for the left end, texture[2] for middle tiles and
        // texture[3] for the right end, so the array needs at least four entries; with tile_width
        // 2 only [1] and [3] are drawn, and a single tile uses texture[0].
        if(tile_width > 1) {
            for(int i = 0; i < tile_width; i++) {
                if(i == 0)
                    batch.draw(texture[1], boundingBox.x, boundingBox.y - 35,
                            assets.getTextureWidth(texture[1]),
                            assets.getTextureHeight(texture[1]));
                else if(i < tile_width - 1)
                    batch.draw(texture[2], boundingBox.x + i * g.mapLayer.getTileWidth(), boundingBox.y - 35,
                            assets.getTextureWidth(texture[2]),
                            assets.getTextureHeight(texture[2]));
                else
                    batch.draw(texture[3], boundingBox.x + i * g.mapLayer.getTileWidth(), boundingBox.y - 35,
                            assets.getTextureWidth(texture[3]),
                            assets.getTextureHeight(texture[3]));
            }
        }
        else {
            batch.draw(texture[0], boundingBox.x, boundingBox.y - 35, assets.getTextureWidth(texture[0]),
                    assets.getTextureHeight(texture[0]));
        }
    }

    public void drawDebug(){
    }
}
