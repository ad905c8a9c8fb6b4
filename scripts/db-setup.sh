#!/bin/bash
# Installs (if needed) and starts a local MariaDB, then creates the game and log databases,
# their user (as config/db-*.properties name them) and loads both schemas.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mysqld >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || { mkdir -p /run/mysqld && chown mysql /run/mysqld && (mysqld_safe >/dev/null 2>&1 &); }
    for i in $(seq 1 60); do mysqladmin -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS blcx_game DEFAULT CHARSET utf8mb4;
CREATE DATABASE IF NOT EXISTS blcx_log DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'blcx'@'localhost' IDENTIFIED BY 'blcx';
CREATE USER IF NOT EXISTS 'blcx'@'127.0.0.1' IDENTIFIED BY 'blcx';
GRANT ALL ON blcx_game.* TO 'blcx'@'localhost';
GRANT ALL ON blcx_log.* TO 'blcx'@'localhost';
GRANT ALL ON blcx_game.* TO 'blcx'@'127.0.0.1';
GRANT ALL ON blcx_log.* TO 'blcx'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
mysql -uroot blcx_game < src/main/resources/sql/game.sql
mysql -uroot blcx_log < src/main/resources/sql/log.sql
