-- Game schema: one table per XxxDaoImpl; JSON-backed columns are TEXT, entity epoch-ms times are DATETIME(3).
CREATE TABLE IF NOT EXISTS `BackgroundGiftCode` (
  `code` VARCHAR(64) NOT NULL,
  `time` VARCHAR(32),
  `rewards` TEXT,
  PRIMARY KEY (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `BuySta` (
  `roleId` BIGINT NOT NULL,
  `buyState` TEXT,
  `time` DATETIME(3),
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Card` (
  `roleId` BIGINT NOT NULL,
  `resId` INT NOT NULL,
  `activationState` INT NOT NULL DEFAULT 0,
  `rewardState` INT NOT NULL DEFAULT 0,
  `time` DATETIME(3),
  `rewardTime` DATETIME(3),
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Chapter` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `finishState` INT NOT NULL DEFAULT 0,
  `liveTime` BIGINT NOT NULL DEFAULT 0,
  `rewardState` TEXT,
  `giftState` INT NOT NULL DEFAULT 0,
  `hasBattle` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ClientOpenAni` (
  `roleId` BIGINT NOT NULL,
  `alreadyPlay` TEXT,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Code` (
  `id` BIGINT NOT NULL,
  `roleId` BIGINT NOT NULL,
  `code` VARCHAR(64),
  `useTime` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Equip` (
  `id` BIGINT NOT NULL,
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `quality` INT NOT NULL DEFAULT 0,
  `phase` INT NOT NULL DEFAULT 0,
  `level` INT NOT NULL DEFAULT 0,
  `isNew` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `EveryDaySign` (
  `roleId` BIGINT NOT NULL,
  `signDays` INT NOT NULL DEFAULT 0,
  `rewardState` TEXT,
  `signTime` DATETIME(3),
  `rewardDay` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Friend` (
  `roleId` BIGINT NOT NULL,
  `friendId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `roleImg` BIGINT NOT NULL DEFAULT 0,
  `headFrame` BIGINT NOT NULL DEFAULT 0,
  `power` BIGINT NOT NULL DEFAULT 0,
  `popularity` BIGINT NOT NULL DEFAULT 0,
  `virtue` BIGINT NOT NULL DEFAULT 0,
  `online` TINYINT(1) NOT NULL DEFAULT 0,
  `lastLoginTime` BIGINT NOT NULL DEFAULT 0,
  `lastOfflineTime` BIGINT NOT NULL DEFAULT 0,
  `lastEndSendTime` BIGINT NOT NULL DEFAULT 0,
  `lastEndReceiveTime` BIGINT NOT NULL DEFAULT 0,
  `lastTakeEndTime` BIGINT NOT NULL DEFAULT 0,
  `lastLikeTime` BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `friendId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `FriendList` (
  `roleId` BIGINT NOT NULL,
  `roleFriend` TEXT,
  `blackFriend` TEXT,
  `receiveApplyFriend` TEXT,
  `sendApplyFriend` TEXT,
  `todaySendEndNum` INT NOT NULL DEFAULT 0,
  `lastUpdateSendTime` BIGINT NOT NULL DEFAULT 0,
  `todayTakeEndNum` INT NOT NULL DEFAULT 0,
  `lastUpdateTakeTime` BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `FuBen` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `info` TEXT,
  `time` DATETIME(3),
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Fund` (
  `roleId` BIGINT NOT NULL,
  `id` BIGINT NOT NULL,
  `buyState` INT NOT NULL DEFAULT 0,
  `rewardState` TEXT,
  PRIMARY KEY (`roleId`, `id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Gift` (
  `roleId` BIGINT NOT NULL,
  `dayGift` TEXT,
  `weekGift` TEXT,
  `monthGift` TEXT,
  `rechargeCount` INT NOT NULL DEFAULT 0,
  `rechargeState` TEXT,
  `rechargeTime` DATETIME(3),
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Guide` (
  `roleId` BIGINT NOT NULL,
  `guideKey` VARCHAR(128) NOT NULL,
  PRIMARY KEY (`roleId`, `guideKey`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Hero` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `level` BIGINT NOT NULL DEFAULT 0,
  `equip` BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `HeroUnlock` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `count` INT NOT NULL DEFAULT 0,
  `rewardState` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Item` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `number` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `LuckyCat` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL DEFAULT 0,
  `processIndex` INT NOT NULL DEFAULT 0,
  `endTime` DATETIME(3),
  `first` TINYINT(1) NOT NULL DEFAULT 0,
  `buy` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Mail` (
  `id` BIGINT NOT NULL,
  `roleId` BIGINT NOT NULL,
  `title` VARCHAR(255),
  `content` TEXT,
  `goodsList` TEXT,
  `readState` INT NOT NULL DEFAULT 0,
  `drawState` INT NOT NULL DEFAULT 0,
  `time` DATETIME(3),
  `readTime` DATETIME(3),
  `source` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `MailModel` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `title` VARCHAR(255),
  `content` TEXT,
  `goodsList` TEXT,
  `time` DATETIME(3),
  `source` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `MailRole` (
  `roleId` BIGINT NOT NULL,
  `mailId` BIGINT NOT NULL,
  PRIMARY KEY (`roleId`, `mailId`),
  KEY `idx_mailId` (`mailId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Recharge` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `orderCode` VARCHAR(128),
  `channelId` INT NOT NULL DEFAULT 0,
  `payChannelId` INT NOT NULL DEFAULT 0,
  `fromType` VARCHAR(64),
  `fromId` INT NOT NULL DEFAULT 0,
  `roleId` BIGINT NOT NULL,
  `amount` DOUBLE NOT NULL DEFAULT 0,
  `time` DATETIME(3),
  `rewards` TEXT,
  `status` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`),
  KEY `idx_orderCode` (`orderCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Role` (
  `id` BIGINT NOT NULL,
  `name` VARCHAR(64),
  `img` BIGINT NOT NULL DEFAULT 0,
  `headFrame` BIGINT NOT NULL DEFAULT 0,
  `lv` INT NOT NULL DEFAULT 0,
  `exp` INT NOT NULL DEFAULT 0,
  `energy` DECIMAL(65,0),
  `coin` DECIMAL(65,0),
  `gem` DECIMAL(65,0),
  `end` INT NOT NULL DEFAULT 0,
  `equipList` TEXT,
  `runeMap` TEXT,
  `heroId` BIGINT NOT NULL DEFAULT 0,
  `createTime` DATETIME(3),
  `dailyActive` INT NOT NULL DEFAULT 0,
  `dailyActiveTake` INT NOT NULL DEFAULT 0,
  `dailyActiveUpdateTime` DATETIME(3),
  `weeklyActive` INT NOT NULL DEFAULT 0,
  `weeklyActiveTake` INT NOT NULL DEFAULT 0,
  `weeklyActiveUpdateTime` DATETIME(3),
  `endRecoverTime` DATETIME(3),
  `hangTime` DATETIME(3),
  `quickHangTimes` INT NOT NULL DEFAULT 0,
  `passiveSkills` BIGINT NOT NULL DEFAULT 0,
  `specialSkills` BIGINT NOT NULL DEFAULT 0,
  `battleState` INT NOT NULL DEFAULT 0,
  `battleData` MEDIUMTEXT,
  `lastLoginTime` DATETIME(3),
  `firstRecharge` INT NOT NULL DEFAULT 0,
  `onlineTime` BIGINT NOT NULL DEFAULT 0,
  `power` BIGINT NOT NULL DEFAULT 0,
  `popularity` BIGINT NOT NULL DEFAULT 0,
  `virtue` BIGINT NOT NULL DEFAULT 0,
  `lastOfflineTime` DATETIME(3),
  `bossSavePoint` MEDIUMTEXT,
  `renameNum` INT NOT NULL DEFAULT 0,
  `alreadyShare` TINYINT(1),
  PRIMARY KEY (`id`),
  KEY `idx_name` (`name`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `RoleActivity` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `activityType` INT NOT NULL DEFAULT 0,
  `content` MEDIUMTEXT,
  `time` DATETIME(3),
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `RoleAttribute` (
  `roleId` BIGINT NOT NULL,
  `attribute` TEXT,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `RoleItemState` (
  `roleId` BIGINT NOT NULL,
  `readItem` TEXT,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `RoleMall` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `content` MEDIUMTEXT,
  `time` DATETIME(3),
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `RoleSign` (
  `id` BIGINT NOT NULL,
  `isChangeName` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Rune` (
  `id` BIGINT NOT NULL,
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `quality` INT NOT NULL DEFAULT 0,
  `phase` INT NOT NULL DEFAULT 0,
  `isNew` TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Share` (
  `roleId` BIGINT NOT NULL,
  `shareState` INT NOT NULL DEFAULT 0,
  `rewardState` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `SpecialGift` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL DEFAULT 0,
  `state` INT NOT NULL DEFAULT 0,
  `endTime` DATETIME(3),
  `failTimes` INT NOT NULL DEFAULT 0,
  `alreadyShow` TEXT,
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `SystemData` (
  `systemId` INT NOT NULL,
  `dataDetail` MEDIUMTEXT,
  `lastUpdateTime` DATETIME(3),
  PRIMARY KEY (`systemId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Task` (
  `roleId` BIGINT NOT NULL,
  `resId` BIGINT NOT NULL,
  `count` INT NOT NULL DEFAULT 0,
  `rewardState` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`roleId`, `resId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `TaskCreate` (
  `roleId` BIGINT NOT NULL,
  `type` INT NOT NULL,
  `time` DATETIME(3),
  `extendData` TEXT,
  PRIMARY KEY (`roleId`, `type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
