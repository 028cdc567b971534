// Stand-in for Minecraft's EntityRendererProvider (host API, not the real one), written from the mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What renderers are made with. */
    class Context {
        /**
         * Holds just the dispatcher, model set and model manager, while Minecraft's context also
         * gives the item renderer, font and resources.
         */
        private final EntityRenderDispatcher dispatcher;
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;

        public Context(EntityRenderDispatcher dispatcher, EntityModelSet modelSet, ModelManager modelManager) {
            this.dispatcher = dispatcher;
            this.modelSet = modelSet;
            this.modelManager = modelManager;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return dispatcher;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
