/*
 * Builds, per session, a VoiceChatVoDao whose entity cache follows the requested identity scope
 * type, and registers it so the session's generic entity calls reach that DAO.
 */
package com.welvivel.modanapp.greendao;

import com.welvivel.modanapp.model.thr_vo.VoiceChatVo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig voiceChatVoDaoConfig;

    private final VoiceChatVoDao voiceChatVoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session gets its own config and identity scope rather than sharing the
        // master's; the class must already be registered by DaoMaster, or get returns null.
        voiceChatVoDaoConfig = daoConfigMap.get(VoiceChatVoDao.class).clone();
        voiceChatVoDaoConfig.initIdentityScope(type);

        voiceChatVoDao = new VoiceChatVoDao(voiceChatVoDaoConfig, this);

        registerDao(VoiceChatVo.class, voiceChatVoDao);
    }

    public VoiceChatVoDao getVoiceChatVoDao() {
        return voiceChatVoDao;
    }
}
