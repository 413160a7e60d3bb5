CREATE TABLE account (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  password VARCHAR(32),
  role INT,
  create_time TIMESTAMP
);
