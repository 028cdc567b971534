package com.pelvimex.mjolnir_armor.compabilities;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public class GigeresqueIntegration {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase, so the work runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Skipped on the client side, so the reflective call and the dismount run only on the
        // server.
        if (player.m_9236_().f_46443_) return;

        if (!ArmorUtils.isVisorOnline(player)) return;

        if (player.m_20197_().isEmpty()) return;

        for (Entity passenger : player.m_20197_()) {
            if (isFacehugger(passenger)) {
                // The flag is set before the passenger is made to stop riding.
                setFacehuggerInfertile(passenger);
                passenger.m_8127_();
            }
        }
    }

    private static boolean isFacehugger(Object entity) {
        // Matches on the simple class name alone, so a class named FacehuggerEntity in any package
        // qualifies.
        return entity.getClass().getSimpleName().equals("FacehuggerEntity");
    }

    private static void setFacehuggerInfertile(Object facehugger) {
        try {
            Method setInfertile = facehugger.getClass().getMethod("setIsInfertile", boolean.class);
            setInfertile.invoke(facehugger, true);
        } catch (ReflectiveOperationException e) {
            // A failure is only logged; the caller still makes the passenger stop riding.
            MjolnirArmor.LOGGER.warn("Impossibile rendere sterile il Facehugger", e);
        }
    }
}
