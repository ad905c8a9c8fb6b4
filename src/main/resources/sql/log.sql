-- Log schema: GameLog(tableName) tables (generic columns) and one table per GameLog subclass, as toSql() writes them.
CREATE TABLE IF NOT EXISTS `Coin` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Gold` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Item` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Exp` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Gem` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Lv` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Name` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `End` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Energy` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `DailyActive` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `WeeklyActive` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `serverId` INT,
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `resId` BIGINT,
  `uniqueId` BIGINT,
  `time` DATETIME(3),
  `type` INT,
  `operateType` INT,
  `oldValue` VARCHAR(255),
  `changeValue` VARCHAR(255),
  `newValue` VARCHAR(255),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Battle` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `fuBenId` BIGINT,
  `type` INT,
  `reward` TEXT,
  `battleState` INT,
  `time` DATETIME(3),
  `heroId` BIGINT,
  `liveTime` INT,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Breach` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `newValue` BIGINT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Equip` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `equipId` BIGINT,
  `resId` BIGINT,
  `type` INT,
  `time` DATETIME(3),
  `equipInfo` TEXT,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `FuBen` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `state` INT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Gift` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `operate` BIGINT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `HangBox` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `state` INT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Hero` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Login` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `loginTime` DATETIME(3),
  `ip` VARCHAR(64),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `LoginOut` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `loginTime` DATETIME(3),
  `logOutTime` DATETIME(3),
  `onlineMinute` INT,
  `ip` VARCHAR(64),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Mail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `mailId` BIGINT,
  `type` INT,
  `rewardState` INT,
  `readState` INT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Mall` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `resId` BIGINT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Register` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `ip` VARCHAR(64),
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Rune` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `runeId` BIGINT,
  `type` INT,
  `time` DATETIME(3),
  `runeInfo` TEXT,
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `SevenDays` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Sign` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `roleId` BIGINT NOT NULL,
  `roleName` VARCHAR(64),
  `bigChannel` VARCHAR(64),
  `smallChannel` VARCHAR(64),
  `smallChannelPack` VARCHAR(64),
  `type` INT,
  `resId` BIGINT,
  `time` DATETIME(3),
  PRIMARY KEY (`id`),
  KEY `idx_roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `Online` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `time` DATETIME(3),
  `online` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
