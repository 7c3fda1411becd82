package com.calvofen.jesus.orm;

import c.k.a.a.a.i.b_2;

import e.a.c_2;
import e.a.e_2;

import java.nio.Buffer;

/**
 * Builds the data model of this app's entities and a store builder for it.
 */
public class MyObjectBox {

    /**
     * Builds the model bytes in a fixed order: both entities first, then the name and entity list,
     * then the model fields and id/uid pairs, and finally the buffer is closed out. The value
     * returned is whatever r() gives after those steps.
     */
    private static byte[] getModel() {
        e_2 modelBuilder = new e_2();
        // The last entity id 10 and this uid are the same pair set in buildEntityUserProperty, the
        // highest entity id built below. Keep them in step when an entity is added.
        modelBuilder.c_4 = 10;
        modelBuilder.d = 2257841668379497662L;
        // The last index and last relation pairs are zero.
        modelBuilder.e = 0;
        modelBuilder.f = 0L;
        modelBuilder.g = 0;
        modelBuilder.h = 0L;
        // Entities are built before entitiesOffset is computed, so that offset covers both of
        // them.
        buildEntityMyArt(modelBuilder);
        buildEntityUserProperty(modelBuilder);
        int nameOffset = modelBuilder.a.j("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        modelBuilder.a.s(9);
        modelBuilder.a.f(1, nameOffset, 0);
        modelBuilder.a.c(0, (int) 2L, 0);
        modelBuilder.a.d(2, 1L, 0L);
        modelBuilder.a.f(3, entitiesOffset, 0);
        Integer lastEntityId = modelBuilder.c_4;
        // All three values were set above, so these null checks always pass and each id/uid pair
        // is always written.
        if (lastEntityId != null) {
            int idUidOffset = b_2.J(modelBuilder.a, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a.i(4, idUidOffset, 0);
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            int idUidOffset = b_2.J(modelBuilder.a, lastIndexId.intValue(), modelBuilder.f);
            modelBuilder.a.i(5, idUidOffset, 0);
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            int idUidOffset = b_2.J(modelBuilder.a, lastRelationId.intValue(), modelBuilder.h);
            modelBuilder.a.i(7, idUidOffset, 0);
        }
        int modelOffset = modelBuilder.a.k();
        // Finish the flat buffer
        e.a.h.b_2 flatBuilder = modelBuilder.a;
        // The position is reset and the flag is set before r() is called, so the returned bytes
        // come from the closed buffer.
        flatBuilder.p(flatBuilder.c, 4);
        flatBuilder.e(modelOffset);
        ((Buffer) flatBuilder.a).position(flatBuilder.b);
        flatBuilder.g = true;
        return modelBuilder.a.r();
    }

    /**
     * Property ids run from 1 to 13, but not in the order they are declared: date is 10 and like
     * is 11. The values put in g and h are flag's id 13 and its uid, which is the highest property
     * id here. Entity id 9 must stay unique within the model.
     */
    private static void buildEntityMyArt(e_2 modelBuilder) {
        e_2.a entityBuilder = modelBuilder.new a("MyArt");
        entityBuilder.b();
        entityBuilder.d = 9;
        entityBuilder.e = 519982848178162779L;
        entityBuilder.b();
        entityBuilder.g = 13;
        entityBuilder.h = 5292831877605301959L;
        entityBuilder.f = 1;
        e_2.b_2 propertyBuilderId = entityBuilder.d("id", 6);
        propertyBuilderId.b(1, 8608260666984698919L);
        propertyBuilderId.a();
        propertyBuilderId.f = 1;
        e_2.b_2 propertyBuilderPercent = entityBuilder.d("percent", 5);
        propertyBuilderPercent.b(2, 7146010960466995571L);
        e_2.b_2 propertyBuilderPicVersion = entityBuilder.d("pic_version", 9);
        propertyBuilderPicVersion.b(3, 7304872568727482903L);
        e_2.b_2 propertyBuilderStatus = entityBuilder.d("status", 9);
        propertyBuilderStatus.b(4, 5384871928202027347L);
        e_2.b_2 propertyBuilderItemId = entityBuilder.d("itemId", 9);
        propertyBuilderItemId.b(5, 9013287958866784733L);
        e_2.b_2 propertyBuilderFilledIds = entityBuilder.d("filledIds", 9);
        propertyBuilderFilledIds.b(6, 7363920401653473963L);
        e_2.b_2 propertyBuilderPickColor = entityBuilder.d("pickColor", 9);
        propertyBuilderPickColor.b(7, 3591395483372659785L);
        e_2.b_2 propertyBuilderAllSortColor = entityBuilder.d("allSortColor", 9);
        propertyBuilderAllSortColor.b(8, 1437207562449385062L);
        e_2.b_2 propertyBuilderSavePath = entityBuilder.d("savePath", 9);
        propertyBuilderSavePath.b(9, 5071237771112054635L);
        entityBuilder.d("like", 1).b(11, 103293998132237902L);
        entityBuilder.d("date", 6).b(10, 4999179831650026344L);
        entityBuilder.d("xtag", 9).b(12, 9138783975946975972L);
        entityBuilder.d("flag", 9).b(13, 5292831877605301959L);
        entityBuilder.c();
    }

    /**
     * Property ids run from 1 to 7. videoToken is declared second but holds id 7, and the pair put
     * in g and h is that id and its uid. The entity pair of 10 and its uid is repeated in
     * getModel.
     */
    private static void buildEntityUserProperty(e_2 modelBuilder) {
        e_2.a entityBuilder = modelBuilder.new a("UserProperty");
        entityBuilder.b();
        entityBuilder.d = 10;
        entityBuilder.e = 2257841668379497662L;
        entityBuilder.b();
        entityBuilder.g = 7;
        entityBuilder.h = 8898695832175782609L;
        entityBuilder.f = 1;
        e_2.b_2 propertyBuilderId = entityBuilder.d("id", 6);
        propertyBuilderId.b(1, 974240694180826156L);
        propertyBuilderId.a();
        propertyBuilderId.f = 1;
        entityBuilder.d("videoToken", 5).b(7, 8898695832175782609L);
        entityBuilder.d("hint", 5).b(2, 4676099308378317676L);
        entityBuilder.d("bucket", 5).b(3, 4922778607304374868L);
        entityBuilder.d("diamond", 5).b(4, 6058756389589727774L);
        entityBuilder.d("gold", 5).b(5, 8545215636685547892L);
        entityBuilder.d("vip", 5).b(6, 4671814767955160617L);
        entityBuilder.c();
    }

    /**
     * MyArt_ and UserProperty_ name the same two entities that getModel builds. An entity added to
     * the model also needs its class added to this list.
     */
    public static c_2 builder() {
        c_2 builder = new c_2(getModel());

        builder.g.add(MyArt_.__INSTANCE);
        builder.g.add(UserProperty_.__INSTANCE);
        
        return builder;
    }

}
