package com.syralor.blcx.domain.constant;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.cmd.ProtoCmdCoder;
import com.google.protobuf.ByteString;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.role.LevelRes;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.role.RoleService;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * 角色属性常量
 */
public abstract class RolePropertyConstant<T> {

    public static final Map<Long,RolePropertyConstant> map = new HashMap<>();

    protected long id;
    protected String field;
    protected int cmdFieldIndex;
    protected String name;
    protected boolean isReward;

    private RolePropertyConstant(long id, String field, int cmdFieldIndex, String name, boolean isReward){
        this.id = id;
        this.field = field;
        this.cmdFieldIndex = cmdFieldIndex;
        this.name = name;
        this.isReward = isReward;
        map.put(id,this);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setName(String name){
        this.name = name;
    }

    public abstract T getValue(Role role);

    public abstract void setValue(Role role, T value);

    public abstract void setStatement(RolePropertyStatement statement, Role role) throws SQLException;

    public abstract ByteString toByteString(Role role);

    public abstract String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType);

    /** 字符串设置 */
    private static String stringValue(RolePropertyConstant<String> rolePropertyConstant, Role role, String value,  Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType){
        String tableName = rolePropertyConstant.field;
        char[] chars = tableName.toCharArray();
        if('a' <= chars[0] && chars[0] <= 'z'){
            chars[0] ^= 32;
        }
        String oldValue = rolePropertyConstant.getValue(role);
        rolePropertyConstant.setValue(role, value);
        rolePropertySet.add(rolePropertyConstant.id);
        LogCollection.log(String.valueOf(chars), role.getId(), rolePropertyConstant.getId(), rolePropertyConstant.getId(), operateType , operateType , oldValue, value);
        return null;
    }

    /** 整数相加 */
    private static String intValue(RolePropertyConstant<Integer> rolePropertyConstant, Role role, Integer value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType){
        // 表名 表名第一个字母变大写
        String tableName = rolePropertyConstant.field;
        char[] chars = tableName.toCharArray();
        if('a' <= chars[0] && chars[0] <= 'z'){
            chars[0] ^= 32;
        }
        Integer oldValue = rolePropertyConstant.getValue(role);
        int newValue = rolePropertyConstant.getValue(role) + value;

        int compare = Integer.compare(value, 0);
        if(compare == 1){
            rolePropertyConstant.setValue(role, newValue);
            rolePropertySet.add(rolePropertyConstant.id);
            if(rolePropertyConstant.isReward){
                // 存奖励数量
                BigInteger number = rewards.get(rolePropertyConstant.id);
                number = number != null ? number.add(BigInteger.valueOf(value)) : BigInteger.valueOf(value);
                rewards.put(rolePropertyConstant.id, number);
            }
            // 如果是体力增加,则恢复
            if(rolePropertyConstant.id == END.getId()){
                RoleService.recoverBro(role);
            }

            LogCollection.log(String.valueOf(chars), role.getId(), rolePropertyConstant.getId(), rolePropertyConstant.getId(), operateType , operateType , value, newValue);
        }else if(compare == -1){
            // 值小于0
            if(newValue < 0){
                return rolePropertyConstant.name + "";
            }
            rolePropertyConstant.setValue(role, newValue);
            rolePropertySet.add(rolePropertyConstant.id);
            LogCollection.log(String.valueOf(chars), role.getId(), rolePropertyConstant.getId(), rolePropertyConstant.getId(), operateType , operateType , value, newValue);
            // 如果是体力减少,则恢复
            if(rolePropertyConstant.id == END.getId()){
                RoleService.recoverBro(role);
            }
        }else{
            LoggerFactory.getLogger(RolePropertyConstant.class).error("","value = 0 数值没任何变化");
        }

        return null;
    }

    /** 大整数相加 */
    private static String bigIntegerValue(RolePropertyConstant<BigInteger> rolePropertyConstant, Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType){
        // 表名 表名第一个字母变大写
        String tableName = rolePropertyConstant.field;
        char[] chars = tableName.toCharArray();
        if ('a' <= chars[0] && chars[0] <= 'z') {
            chars[0] ^= 32;
        }
        BigInteger oldValue = rolePropertyConstant.getValue(role);
        BigInteger newValue = rolePropertyConstant.getValue(role).add(value);

        int compareTo = value.compareTo(BigInteger.ZERO);
        if (compareTo == 1){
            rolePropertyConstant.setValue(role,newValue);
            rolePropertySet.add(rolePropertyConstant.id);
            if(rolePropertyConstant.isReward){
                // 存奖励数量
                BigInteger number = rewards.get(rolePropertyConstant.id);
                number = number != null ? number.add(value) : value;
                rewards.put(rolePropertyConstant.id, number);
            }
            LogCollection.log(String.valueOf(chars), role.getId(), rolePropertyConstant.getId(), rolePropertyConstant.getId(), operateType , operateType , value, newValue);
        } else if(compareTo == -1){
            // 值小于0
            if (newValue.compareTo(BigInteger.ZERO) < 0) {
                return rolePropertyConstant.name + "";
            }
            rolePropertyConstant.setValue(role, newValue);
            rolePropertySet.add(rolePropertyConstant.id);
            LogCollection.log(String.valueOf(chars), role.getId(), rolePropertyConstant.getId(), rolePropertyConstant.getId(), operateType , operateType , value, newValue);
        }else{
            LoggerFactory.getLogger(RolePropertyConstant.class).error("","value = 0 数值没任何变化");
        }

        return null;
    }

    public ProtoCmd.CmdCacheField cmdCacheField(Role role){
        ProtoCmd.CmdCacheField.Builder builder = ProtoCmd.CmdCacheField.newBuilder();
        builder.setFieldNumber(cmdFieldIndex);
        builder.setData(toByteString(role));
        return builder.build();
    }

    public static final RolePropertyConstant END = new RolePropertyConstant<Integer>(1L, "end", 9,"",true){
        @Override
        public Integer getValue(Role role) {
            return role.getEnd();
        }

        @Override
        public void setValue(Role role, Integer value) {
            role.setEnd(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getEnd());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ProtoCmdCoder.intToByteString2(role.getEnd());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return intValue(this, role, value.intValue(), rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant COIN = new RolePropertyConstant<BigInteger>(2L, "coin", 7,"",true){
        @Override
        public BigInteger getValue(Role role) {
            return role.getCoin();
        }

        @Override
        public void setValue(Role role, BigInteger value) {
            role.setCoin(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getCoin());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ByteString.copyFromUtf8(role.getCoin().toString());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return bigIntegerValue(this, role, value, rolePropertySet, rewards, operateType);
        }
    };

    // 经验比较特殊 需要处理升级
    public static final RolePropertyConstant EXP = new RolePropertyConstant<Integer>(3L, "exp", 6,"",true){
        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            int intValue = value.intValue();
            role.setExp(role.getExp() + intValue);
            rolePropertySet.add(id);

            LevelRes levelRes = ResCollection.levelMap.get(role.getLv() + 1);
            if(levelRes != null){
                // 升级
                while (role.getExp() >= levelRes.getExp()){
                    role.setExp(role.getExp() - levelRes.getExp());
                    int lv = role.getLv() + 1;
                    levelRes = ResCollection.levelMap.get(lv + 1);
                    role.setLv(lv);
                    rolePropertySet.add(LV.id);

                    GoodsService goodsService = new GoodsService(role);
                    goodsService.gain(1,levelRes.getReward());
                    ItemService.broRewardShow(role.getId(),levelRes.getReward());

                    LogCollection.log("Lv" , role.getId() ,RolePropertyConstant.LV.getId() , RolePropertyConstant.LV.getId() , operateType , operateType , 1, role.getLv());
                }
            }

            if(intValue > 0){
                BigInteger number = rewards.get(id);
                number = number != null ? number.add(value) : value;
                rewards.put(id, number);
            }

            LogCollection.log("Exp" , role.getId() ,RolePropertyConstant.EXP.getId() , RolePropertyConstant.EXP.getId() , operateType , operateType , intValue, role.getExp());

            return null;
        }

        @Override
        public Integer getValue(Role role) {
            return role.getExp();
        }

        @Override
        public void setValue(Role role, Integer value) {
            role.setExp(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getExp());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ProtoCmdCoder.intToByteString2(role.getExp());
        }

    };

    public static final RolePropertyConstant GEM = new RolePropertyConstant<BigInteger>(4L, "gem", 8,"",true){
        @Override
        public BigInteger getValue(Role role) {
            return role.getGem();
        }

        @Override
        public void setValue(Role role, BigInteger value) {
            role.setGem(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getGem());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ByteString.copyFromUtf8(role.getGem().toString());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return bigIntegerValue(this,role, value, rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant LV = new RolePropertyConstant<Integer>(5L, "lv", 5,"",true){
        @Override
        public Integer getValue(Role role) {
            return role.getLv();
        }

        @Override
        public void setValue(Role role, Integer value) {
            role.setLv(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getLv());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ProtoCmdCoder.intToByteString2(role.getLv());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return intValue(this,role, value.intValue(), rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant ENERGY = new RolePropertyConstant<BigInteger>(6L, "energy", 17,"",true){
        @Override
        public BigInteger getValue(Role role) {
            return role.getEnergy();
        }

        @Override
        public void setValue(Role role, BigInteger value) {
            role.setEnergy(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getEnergy());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ByteString.copyFromUtf8(role.getEnergy().toString());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return bigIntegerValue(this,role, value, rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant dailyActive = new RolePropertyConstant<Integer>(7L, "dailyActive", 18,"",true){
        @Override
        public Integer getValue(Role role) {
            return role.getDailyActive();
        }

        @Override
        public void setValue(Role role, Integer value) {
            role.setDailyActive(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getDailyActive());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ProtoCmdCoder.intToByteString2(role.getDailyActive());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return intValue(this,role, value.intValue(), rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant weeklyActive = new RolePropertyConstant<Integer>(8L, "weeklyActive", 20,"",true){
        @Override
        public Integer getValue(Role role) {
            return role.getWeeklyActive();
        }

        @Override
        public void setValue(Role role, Integer value) {
            role.setWeeklyActive(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getWeeklyActive());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ProtoCmdCoder.intToByteString2(role.getWeeklyActive());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return intValue(this,role, value.intValue(), rolePropertySet, rewards, operateType);
        }
    };

    public static final RolePropertyConstant NAME = new RolePropertyConstant<String>(9L, "name", 2,"",false){
        @Override
        public String getValue(Role role) {
            return role.getName();
        }

        @Override
        public void setValue(Role role, String value) {
            role.setName(value);
        }

        @Override
        public void setStatement(RolePropertyStatement statement, Role role) throws SQLException {
            statement.setStatement(role.getName());
        }

        @Override
        public ByteString toByteString(Role role) {
            return ByteString.copyFromUtf8(role.getName());
        }

        @Override
        public String valueOf(Role role, BigInteger value, Set<Long> rolePropertySet, Map<Long, BigInteger> rewards, int operateType) {
            return stringValue(this,role, role.getName(), rolePropertySet, rewards, operateType);
        }
    };
}
