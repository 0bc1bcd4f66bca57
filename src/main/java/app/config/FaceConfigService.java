package app.config;

import ii.a_2;
import ii.f_2;
import ii.p_2;

import qh.d0_2;

import vg.d_2;

import model.ConfigData;

/**
 * Both calls share one path and deliver ConfigData through the continuation argument.
 */
public interface FaceConfigService {
    @f_2("/ams/face-biometric/config")
    Object getFaceConfig(d_2<? super ConfigData> continuation);

    @p_2("/ams/face-biometric/config")
    Object postFaceConfig(@a_2 d0_2 body, d_2<? super ConfigData> continuation);
}
